package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white

/**
 * Body text at 14sp with a 20sp line height; the caller must always supply a modifier.
 */
@Composable
fun TextSMRegular(
    text: String,
    color: Color = subTitleColor,
    textDecoration: TextDecoration = TextDecoration.None,
    clickable: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // textDecoration is passed to Text itself rather than inside the style, and that parameter
    // takes precedence over any decoration in the style.
    Text(
        text = text,
        modifier = modifier,
        textDecoration = textDecoration,
        style = TextStyle(
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            textAlign = textAlign,
            lineHeight = 20.sp
        )
    )

}

/**
 * Emits the two texts with no container of their own, so how they stack depends on the caller's
 * layout, such as a Column.
 */
@Composable
fun TitleAndSubTitle(title: String, subtitle: String) {
    DisplaySemiBold(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.forteen)
    )
    TextMDRegular(
        text = subtitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.smallPadding),
        textAlign = TextAlign.Center
    )


}


@Composable
fun TextSMMediumEllipsis(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = white,
    letterSpacing: TextUnit = 0.sp,
    textAlign: TextAlign = TextAlign.Center
) {
    // Text past two lines is cut with an ellipsis, so at a 20sp line height the block is at most
    // 40sp tall.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = color,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = 20.sp
        )
    )
}


@Composable
fun DisplayXSBoldEllipsis(
    text: String,
    color: Color,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = 32.sp,
    fontWeight: FontWeight = FontWeight.Normal
) {


    // Limited to one line: longer text is cut and ends in an ellipsis instead of wrapping.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = color,
            fontSize = 24.sp,
            fontWeight = fontWeight,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )

}
