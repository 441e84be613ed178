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
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun DisplayLGBoldEllipsis(
    text: String,
    color: Color,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 28.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 1
) {
    // The bold face comes from the font file itself, so fontWeight defaults to Normal instead of
    // asking for more weight.
    val customFontFamily = FontFamily(
        Font(R.font.proxima_nova_bold)
    )
    val textStyle = TextStyle(
        color = color,
        fontSize = 18.sp,
        fontWeight = fontWeight,
        fontFamily = customFontFamily,
        textAlign = textAlign ,
        lineHeight = lineHeight
    )
    // With the default maxLines of 1, anything past one line ends in an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = textStyle
    )
}

@Composable
fun TextXSMedium2Lines(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {
    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_regular)
    )

    // minLines = 2 reserves two 18.sp lines (36.sp) even for short or empty text, keeping sibling
    // items level. With no maxLines or overflow set, longer text keeps growing.
    Text(
        text = text,
        modifier = modifier,
        minLines = 2,
        style = TextStyle(
            color = color,
            fontSize = 12.sp,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 18.sp
        )
    )
}

@Composable
fun TextXSMedium6Lines(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    textAlign: TextAlign = TextAlign.Center,
    letterSpacing: TextUnit = 0.sp
) {
    val fontFamily = FontFamily(
        Font(R.font.proxima_nova_regular)
    )
    val textStyle = TextStyle(
        color = color,
        fontSize = 12.sp,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = 18.sp
    )
    // Six lines at an 18.sp line height caps the text at 108.sp tall before the ellipsis cuts in.
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 6,
        modifier = modifier,
        style = textStyle
    )
}
