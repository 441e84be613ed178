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
    // A supplied textStyle is kept whole except for its color. fontSize, fontFamily, lineHeight
    // and textAlign apply only when textStyle is null.
    val textStyle = textStyle?.copy(color = color) ?: TextStyle(
        fontSize = fontSize,
        fontFamily = fontFamily,
        color = color,
        lineHeight = lineHeight,
        textAlign = textAlign
    )

    Text(
        text = text,
        modifier = modifier,
        style = textStyle
    )
}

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

    // maxLines = 1 with Ellipsis cuts any longer text to a single line ending in an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

@Composable
fun TextMDSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 2,
    lineHeight: TextUnit = 24.sp
) {
    // When a textStyle is given, textAlign and lineHeight are ignored. The fixed 16.sp size and
    // semibold font apply only to the fallback style.
    val textStyle = textStyle?.copy(color = color) ?: TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
        color = color,
        textAlign = textAlign,
        lineHeight = lineHeight
    )

    // No overflow is passed, so text past maxLines (2 by default) is clipped with no ellipsis.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        style = textStyle
    )
}
