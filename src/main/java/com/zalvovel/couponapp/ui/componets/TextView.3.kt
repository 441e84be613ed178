package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.white

/**
 * Defaults to white, centred text, so callers on light backgrounds must pass color.
 */
@Composable
fun TextXSSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white, textAlign: TextAlign = TextAlign.Center,
) {
    // Weight 600 is the SemiBold step. Line height 18sp on a 12sp font gives 1.5× spacing.
    val font = FontFamily(Font(R.font.proxima_nova_semibold))
    Text(
        text = text, modifier = modifier, style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight(600),
            fontFamily = font,
            textAlign = textAlign,
            lineHeight = 18.sp,
        )
    )
}

/**
 * Callers can override lineHeight. The default 20sp over 14sp text is about 1.43×.
 */
@Composable
fun TextSMMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    letterSpacing: TextUnit = 0.sp,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 20.sp,
) {

    // Loads the regular face and sets no fontWeight, despite the Medium name.
    val font = FontFamily(Font(R.font.proxima_nova_regular))
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = font,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )
}

@Composable
fun TextXSMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {

    val font = FontFamily(Font(R.font.proxima_nova_regular))
    Text(
        text = text, modifier = modifier, style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = font,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 18.sp,
        )
    )
}

/**
 * Same style as TextXSMedium, but the text is kept to one line.
 */
@Composable
fun TextXSMediumEllipsis(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {

    val font = FontFamily(Font(R.font.proxima_nova_regular))
    // With maxLines = 1, anything past the first line, including text after a newline, is cut and
    // ends in an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = font,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 18.sp
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
