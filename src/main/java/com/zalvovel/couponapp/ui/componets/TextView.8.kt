package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.white

// Draws two spans of text: the first in bold with `color`, the second in
// regular weight with `color2`.
@Composable
fun  TextSMBoldMultiColor(
    text : String,
    text2 : String,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
    onClick: () -> Unit = {},
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color : Color = white,
    color2 : Color = white,
    lineHeight: TextUnit = 20.sp,
) {

    // Each span sets its own size and font, so both parts render at 14.sp whatever textStyle
    // holds.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = color, fontSize = 14.sp,  fontFamily = FontFamily(
            Font(R.font.proxima_nova_bold)
        ))) {
            append(text)
        }
        withStyle(style = SpanStyle(color = color2, fontSize = 14.sp,  fontFamily = FontFamily(
            Font(R.font.proxima_nova_regular)
        ))) {
            append(text2)
        }
    }
    // Span styles override this style's color, size and font for both parts, so here it only
    // supplies alignment and line height. A passed textStyle keeps its own line height instead of
    // `lineHeight`.
    val style = textStyle?.copy( color = color,  textAlign = textAlign)
        ?: TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight,
        )

    Text(
        text = annotatedString,
        modifier = modifier,
        style = style
    )
}

// Draws a single text with letter spacing; a given textStyle only gets its
// color replaced.
@Composable
fun  TextMdBoldSpacing(
    text : String,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
    fontFamily: FontFamily =  FontFamily(Font(R.font.proxima_nova_bold)),
    letterSpacing: TextUnit = 2.sp
) {
    // When textStyle is passed, only its color is replaced. Size, line height, font, letter
    // spacing and alignment then come from textStyle alone, and the matching parameters have no
    // effect.
    val style = textStyle?.copy(color = color)
        ?: TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight,
        )

    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}
