// One JVM class with TextView.kt, which Java in compiled form calls as TextViewKt.
@file:JvmName("TextViewKt")
@file:JvmMultifileClass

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.white

// Java in compiled form calls this by the name below.
@JvmName("TextMdBold_Zz99KfQ")
@Composable
fun TextMdBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
    fontFamily: FontFamily = FontFamily(Font(R.font.proxima_nova_bold))
) {
    // When textStyle is passed, only its colour is replaced and the fontSize, lineHeight,
    // textAlign and fontFamily arguments are ignored; when it is null, a new style is built from
    // those arguments.
    val textStyle = textStyle?.copy(color = color) ?: TextStyle(
        fontSize = fontSize,
        fontFamily = fontFamily,
        color = color,
        lineHeight = lineHeight,
        textAlign = textAlign
    )

    // No maxLines or overflow is set, so the text wraps onto as many lines as it needs.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle
    )
}

/**
 * Resolves its style the same way as TextMdBold, but draws the text on one line.
 */
@Composable
fun TextMdBoldEllipsis(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
    fontFamily: FontFamily = FontFamily(Font(R.font.proxima_nova_bold))
) {
    val textStyle = textStyle?.copy(color = color) ?: TextStyle(
        fontSize = fontSize,
        fontFamily = fontFamily,
        color = color,
        lineHeight = lineHeight,
        textAlign = textAlign
    )

    // With maxLines = 1 and Ellipsis, text wider than the available width is cut and ends in an
    // ellipsis instead of wrapping.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

/**
 * Shows at most two lines by default; text beyond maxLines is cut off with Text's default
 * overflow.
 */
@Composable
fun TextMDSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 2,
    lineHeight: TextUnit = 24.sp,
    fontSize: TextUnit = 16.sp
) {
    // When a textStyle is given, textAlign, lineHeight and fontSize are ignored. The 16.sp size and
    // semibold font apply only to the fallback style.
    val textStyle = textStyle?.copy(color = color) ?: TextStyle(
        fontSize = fontSize,
        fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
        color = color,
        textAlign = textAlign,
        lineHeight = lineHeight
    )

    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        style = textStyle
    )
}

// Composable text helpers that wrap Text with the app's font and colour defaults.
@Composable
fun TextMDMedium(
    text: String,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color: Color = white
) {
    // Unlike the helpers above, a passed textStyle gets both color and textAlign replaced. The
    // fallback style has a fixed 16sp size, 24sp line height and regular font.
    Text(
        text = text,
        modifier = modifier,
        style = (textStyle?.copy(
            color = color,
            textAlign = textAlign
        ) ?: TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            textAlign = textAlign,
            lineHeight = 24.sp
        ))
    )
}

/**
 * Takes no style parameter and builds a new TextStyle on each call.
 */
@Composable
fun TextMDRegular(
    text: String,
    color: Color = subTitleColor,
    modifier: Modifier,
    textAlign: TextAlign,
    lineHeight: TextUnit = 24.sp
) {
    // Callers must always pass modifier and textAlign because they have no defaults. Only
    // lineHeight can be changed; the size stays at 16sp.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )
}

@Composable
fun LabelTextSMRegular(
    text: String,
    color: Color = textFieldPlaceHolderColor,
    modifier: Modifier
) {
    // Size and line height are fixed at 13sp and 20sp. No textAlign is set, so alignment falls
    // back to Text's default.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 13.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            lineHeight = 20.sp
        )
    )
}


/**
 * Uses the semibold font with adjustable size and line height. It sets no alignment or line limit.
 */
@Composable
fun PlaceholderTextMDMedium(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = white,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            lineHeight = lineHeight
        )
    )
}

/**
 * Draws regular-font text with a line-through when isStrikethrough is true. When isAutoResize is
 * true, it also shrinks the font until the text fits the width and keeps the text hidden until
 * then.
 */
@Composable
fun StrikethroughText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center,
    isAutoResize :Boolean = false,
    fontSize: TextUnit = 14.sp,
    isStrikethrough: Boolean = true
) {
    val proximaNovefamily = FontFamily(Font(R.font.proxima_nova_regular))
    // lightStyle is only the starting value for the textStyle state below. Later recompositions
    // read the remembered state rather than this value.
    val lightStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontFamily = proximaNovefamily,
        textDecoration = if (isStrikethrough) TextDecoration.LineThrough else TextDecoration.None,  // Apply strikethrough
        textAlign = textAlign,
        lineHeight = lineHeight
    )
    // Starts false, so nothing is drawn until a layout pass accepts the current size. Because it
    // has the same keys as textStyle, changing any of those inputs hides the text again while the
    // size is worked out anew.
    val readyToDraw = remember(color, fontSize, isStrikethrough, textAlign, lineHeight) { mutableStateOf(false) }
    // text is not a key, so new text keeps whatever smaller size was reached for earlier text.
    var textStyle by remember(color, fontSize, isStrikethrough, textAlign, lineHeight) { mutableStateOf(lightStyle) }
    // Assigning textStyle inside onTextLayout causes a recomposition with the new style. That runs
    // layout and this callback again, repeating until the text no longer overflows.
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw.value) drawContent() }, // Apply modifier
        style = textStyle, // Apply the TextStyle
        onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits, then allow drawing
            if(isAutoResize) {
                if (textLayoutResult.didOverflowWidth) {
                    // Each pass multiplies the size by 0.9, so 14sp becomes 12.6sp, then 11.34sp,
                    // and so on until the width fits.
                    textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
                } else {
                    readyToDraw.value = true
                }
            }else{
                // Without auto-resize, the first layout enables drawing and the style is never
                // changed.
                readyToDraw.value = true
            }
        },

    )
}
/**
 * Draws one line of 20sp bold text and shrinks it until it fits the width, hiding it until then.
 */
@Composable
fun TextAutoResizePayment(
    text: String,
    color: Color = black,
    modifier:Modifier = Modifier
){
    // remember has no keys, so once set to true this stays true for the life of the composable,
    // even after a colour change resets textStyle.
    val readyToDraw = remember { mutableStateOf(false) }
    val proximaNovefamily = FontFamily(Font(R.font.proxima_nova_bold))
    val lightStyle = TextStyle(
        color = color,
        fontSize = 20.sp,
        fontFamily = proximaNovefamily,
        lineHeight = 30.sp
    )

    // Keyed only on color, so a new colour restarts from 20sp while new text keeps the current
    // size.
    var textStyle by remember(color) { mutableStateOf(lightStyle) }
    // softWrap = false and maxLines = 1 stop the text from wrapping. Any text wider than the space
    // therefore sets didOverflowWidth.
    Text(
        text = text,
        modifier = modifier.drawWithContent { if(readyToDraw.value)drawContent() },
        style = textStyle,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits on one line, then allow drawing
            if (textLayoutResult.didOverflowWidth) {
                // For example, 20sp shrinks to 18sp, then 16.2sp, then 14.58sp, one step per
                // layout pass.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
            }else{
                // Set once the line fits, which lets drawWithContent draw the text.
                readyToDraw.value =true
            }
        }
    )

}
