package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.textFieldPlaceHolderColor
import com.zalvovel.couponapp.ui.theme.white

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
    // When a textStyle is passed, only its color and textAlign are replaced; font, size and line
    // height come from that style, not from the 16sp/24sp defaults below.
    Text(
        text = text,
        modifier = modifier,
        style = (textStyle?.copy(
            color = color,
            textAlign = textAlign
        ) ?: TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = FontFamily(font = Font(R.font.proxima_nova_regular)),
            textAlign = textAlign,
            lineHeight = 24.sp
        ))
    )
}

@Composable
fun TextMDRegular(
    text: String,
    color: Color = subTitleColor,
    modifier: Modifier,
    align: TextAlign,
    lineHeight: TextUnit = 24.sp
) {
    // Callers must always pass modifier and align because they have no defaults. Only lineHeight
    // can be changed; the size stays at 16sp.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 16.sp,
            fontFamily = FontFamily(font = Font(R.font.proxima_nova_regular)),
            textAlign = align,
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
    // No textAlign is set, so Text's default alignment applies.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 13.sp,
            fontFamily = FontFamily(font = Font(R.font.proxima_nova_regular)),
            lineHeight = 20.sp
        )
    )
}


@Composable
fun PlaceholderTextMDMedium(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = white,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp
) {
    // This helper uses the semibold font, unlike the other helpers here. Size and line height can
    // be overridden.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = FontFamily(font = Font(R.font.proxima_nova_semibold)),
            lineHeight = lineHeight
        )
    )
}
