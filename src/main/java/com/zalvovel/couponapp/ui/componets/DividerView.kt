/*
 * Draws a horizontal rule interrupted by a centered text label, as a Row holding a line, the
 * label, then a second line. The color and thickness arguments style only the two lines. The label
 * always uses subTitleColor with the given letter spacing.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor

@Composable
fun DividerWithText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = dividerColor,
    thickness: Dp = DividerDefaults.Thickness,
    letterSpacing: TextUnit = 3.sp
){
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Divider(modifier = Modifier.weight(1f), thickness = thickness, color = color)
        TextSMMedium(
            modifier = Modifier.padding(
                start = Dimens.smallMediumPadding,
                end = Dimens.smallMediumPadding
            ),
            text = text,
            color = subTitleColor,
            letterSpacing = letterSpacing
        )
        Divider(modifier = Modifier.weight(1f), thickness = thickness, color = color)
    }
}
