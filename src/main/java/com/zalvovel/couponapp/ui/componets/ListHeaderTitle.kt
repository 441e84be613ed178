/*
 * Header text that forwards its text, modifier and styling to TextMdBold, defaulting to the
 * theme's subtitle color, the list header font size, normal weight and justified alignment.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor

@Composable
fun ListHeaderTitle(text: String, color: Color = subTitleColor, fontWeight: FontWeight = FontWeight.Normal, fontSize: TextUnit = Dimens.listHeaderFontSize,
                    modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Justify) {
    // Text, modifier and color are passed by position, the rest by name.
    TextMdBold(text, modifier, color,fontWeight = fontWeight, fontSize = fontSize, textAlign = textAlign)
}
