package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R

@Composable
fun TextLGSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    lineHeight: TextUnit = 28.sp
) {
    // With no textStyle this falls back to centered 18sp semibold; a given textStyle keeps
    // everything but color.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        ),
    )
}

@Composable
fun TextSMBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 20.sp
) {
    // A given textStyle wins over the bold 14sp default: only its color is replaced, so textAlign
    // and lineHeight take effect only when textStyle is null.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        ),
    )
}

@Composable
fun TextSMSemiBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 20.sp
) {
    // Same rule as TextSMBold: a non-null textStyle keeps its own size, font, alignment and line
    // height, and only color is forced.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        ),
    )
}

@Composable
fun TextSMSemiBold2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center
) {
    // The two-line cap with ellipsis applies even when a textStyle is passed, since overflow and
    // maxLines sit outside the style.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle?.copy(color = color) ?: TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            textAlign = textAlign,
            lineHeight = 20.sp
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
