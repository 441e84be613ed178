package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.white

val textFieldTextStyle = TextStyle(

)

@Composable
fun StrikethroughText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center,
    isAutoResize :Boolean = false
) {
    val proximaNovefamily = FontFamily(Font(R.font.proxima_nova_regular))
    val lightStyle = TextStyle(
        color = color,
        fontSize = 14.sp,
        fontFamily = proximaNovefamily,
        textDecoration = TextDecoration.LineThrough,  // Apply strikethrough
        textAlign = textAlign,
        lineHeight = lineHeight
    )
    val readyToDraw = remember { mutableStateOf(false) }
    var textStyle by remember { mutableStateOf(lightStyle) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw.value) drawContent() }, // Apply modifier
        style = textStyle, // Apply the TextStyle
        onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits, then allow drawing
            if(isAutoResize) {
                if (textLayoutResult.didOverflowWidth) {
                    // The size drops by 10% per overflowing layout, so 14sp becomes 12.6sp on the
                    // first retry.
                    textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
                } else {
                    readyToDraw.value = true
                }
            }else{
                // Without auto-resize, the first layout is drawn as it is.
                readyToDraw.value = true
            }
        },

    )
}
@Composable
fun TextAutoResizePayment(
    text: String,
    color: Color = black,
    modifier:Modifier = Modifier
){
    val readyToDraw = remember { mutableStateOf(false) }
    val proximaNovefamily = FontFamily(Font(R.font.proxima_nova_bold))
    val lightStyle = TextStyle(
        color = color,
        fontSize = 20.sp,
        fontFamily = proximaNovefamily,
        lineHeight = 30.sp
    )

    var textStyle by remember { mutableStateOf(lightStyle) }
    // With softWrap off and one line, a long text overflows the width instead of wrapping, which
    // is what drives the shrinking.
    Text(
        text = text,
        modifier = modifier.drawWithContent { if(readyToDraw.value)drawContent() },
        style = textStyle,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits on one line, then allow drawing
            if (textLayoutResult.didOverflowWidth) {
                // Each overflowing layout cuts the size by a tenth and triggers another layout, so
                // 20sp becomes 18sp, then 16.2sp, until the single line fits.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
            }else{
                readyToDraw.value =true
            }
        }
    )

}
