package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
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
import com.zalvovel.couponapp.ui.theme.White

// Text helper composables: each builds its own style unless a base style is given.
@Composable
fun TextMdBoldHomeTab(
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

    val style = if (textStyle != null) {
        // A supplied style wins as a whole: only color is replaced, so the textAlign, fontSize,
        // lineHeight and fontFamily arguments have no effect.
        textStyle.copy(color = color)
    } else {
        TextStyle(
            fontFamily = fontFamily,
            color = color,
            textAlign = textAlign,
            fontSize = fontSize,
            lineHeight = lineHeight
        )
    }

    Text(text = text, modifier = modifier, style = style)
}


// Sp value that ignores the system font scale.
val Int.nonScaledSp: TextUnit
    @Composable
    get() {
        // Reading LocalDensity is why this getter must be @Composable.
        val density = LocalDensity.current
        // Compose multiplies sp by fontScale when drawing, so dividing first cancels it. At
        // fontScale 1.5, 12.nonScaledSp is 8.sp, which draws like 12.sp at scale 1.0.
        return (this / density.fontScale).sp
    }


@Composable
fun TextExtraSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color: Color = White
) {
    val style = if (textStyle != null) {
        // A supplied style keeps its own font, size and line height; only color and alignment are
        // replaced.
        textStyle.copy(color = color, textAlign = textAlign)
    } else {
        TextStyle(
            color = color,
            textAlign = textAlign,
            fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
            fontSize = 9.sp,
            lineHeight = 18.sp
        )
    }
    Text(
        text = text, modifier = modifier, style = style
    )
}


@Composable
fun TextMDMediumMultiColor(
    text: String,
    text2: String,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
    onClick: () -> Unit = {},
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    color: Color = White, color2: Color = White
) {
    // The two strings are joined with no separator, and each span's color overrides the style
    // color for its part.
    val appendedText = buildAnnotatedString {
        withStyle(style = SpanStyle(color = color)) {
            append(text)
        }
        withStyle(style = SpanStyle(color = color2)) {
            append(text2)
        }
    }
    val style = if (textStyle != null) {
        textStyle.copy(color = color, textAlign = textAlign)
    } else {
        TextStyle(
            color = color,
            textAlign = textAlign,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
    }

    Text(
        text = appendedText,
        modifier = modifier, style = style
    )
}
