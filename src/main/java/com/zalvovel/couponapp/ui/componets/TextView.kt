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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.TitleColor

/**
 * Line height is 1.5 times the 16sp size. No color is set, so Text falls back to
 * LocalContentColor.
 */
private val textFieldTextStyle  = TextStyle(
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
    textAlign = TextAlign.Start,
    lineHeight = 24.sp
)

/**
 * Only this variant lets callers swap the font. The family always holds just that one font.
 */
@Composable
fun DisplayXLBold(
    text: String,
    color: Color,
    modifier: Modifier,
    font: Font = Font(R.font.proxima_nova_bold),
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 20.sp,
            fontFamily = FontFamily(font),
            textAlign = textAlign,
            lineHeight = 30.sp
        )
    )
}

@Composable
fun DisplayXSBold(
    text: String,
    color: Color,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = 32.sp
        )
    )
}

/**
 * lineHeight is an absolute sp value and does not follow the fixed 18sp size.
 */
@Composable
fun DisplayLGBold(
    text: String,
    color: Color,
    modifier: Modifier,
    align: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 28.sp,
    fontWeight: FontWeight = FontWeight.Normal
) {
    // A weight other than the Normal default is matched against a font declared Normal, which may
    // trigger synthetic bolding.
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 18.sp,
            fontWeight = fontWeight,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = align,
            lineHeight = lineHeight

        )
    )
}

@Composable
fun DisplaySemiBold(
    text: String,
    color: Color = TitleColor,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    // FontWeight(700) equals FontWeight.Bold, but a Font created without a weight is declared
    // Normal, so Compose may synthesize bold over the already bold file.
    Text(
        text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = 30.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = 38.sp
        )
    )
}
