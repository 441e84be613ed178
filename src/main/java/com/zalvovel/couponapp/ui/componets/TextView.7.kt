package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.white

/**
 * Shrinks a single line of bold 12sp text until it fits its width, keeping it hidden until the
 * first layout that does not overflow.
 */
@Composable
fun TextAutoResize(
    text: String,
    modifier: Modifier = Modifier,
) {
    var isTextAutoResizeReadyToDraw by remember {
        mutableStateOf(false)
    }
    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_bold)
    )
    var rvd = TextStyle(
        fontSize = 12.sp,
        fontFamily = fontFamily
    )

    // Remembered without keys, so a later or longer text starts from the already reduced size and
    // never grows back.
    var defaultStyle by remember {
        mutableStateOf(rvd)
    }

    // Each overflowing layout cuts the size to 90% and lays out again: 12sp, 10.8sp, 9.72sp, with
    // no lower limit.
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // draw the Text only when ready to avoid overlap
            if (isTextAutoResizeReadyToDraw) drawContent()
        },
        softWrap = false,
        maxLines = 1,
        style = defaultStyle,

        // lambda to receive result from Text
        // see whether it overflows
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // decrease the fontSize by 10%, and try to redraw
                defaultStyle = defaultStyle.copy(
                    fontSize = defaultStyle.fontSize * 0.9
                )
            } else {

                // set to true to make this Text visible
                isTextAutoResizeReadyToDraw = true
            }
        },
    )
}
/**
 * Works like TextAutoResize, but color, fontSize and lineHeight are only read on first
 * composition, and lineHeight stays fixed while the font shrinks.
 */
@Composable
fun PlaceholderTxtMDMediumAutoResizable(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = white,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
) {

    // Stays true once set, so later shrinking happens while visible.
    var isPlaceholderReadyToDraw by remember {
        mutableStateOf(false)
    }

    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_semibold)
    )

    var rev = TextStyle(
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontFamily = fontFamily
    )

    var defaultStyle by remember {
        mutableStateOf(rev)
    }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // draw the Text only when ready to avoid overlap
            if (isPlaceholderReadyToDraw) drawContent()
        },
        softWrap = false,
        maxLines = 1,
        style = defaultStyle,

        // lambda to receive result from Text
        // see whether it overflows
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // decrease the fontSize by 10%, and try to redraw
                defaultStyle = defaultStyle.copy(
                    fontSize = defaultStyle.fontSize * 0.9
                )
            } else {

                // set to true to make this Text visible
                isPlaceholderReadyToDraw = true
            }
        },
    )
}
