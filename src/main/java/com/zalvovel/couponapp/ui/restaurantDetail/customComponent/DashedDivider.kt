/*
 * Draws one horizontal dashed line across the full canvas width along its top edge, with dash
 * length, gap and thickness given in dp.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customComponent

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.ui.theme.dividerColor

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    dashWidth: Dp = 10.dp,
    dashHeight: Dp = 1.dp,
    gapWidth: Dp = 5.dp,
    color: Color = dividerColor
) {
    // The Canvas has no size of its own, so the caller's modifier must give it a width.
    Canvas(modifier = modifier) {
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashWidth.toPx(), gapWidth.toPx()),
            phase = 0f
        )
        // The stroke is centred on y = 0, so at density 2 the default 1.dp (2px) line has 1px
        // above the top.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = dashHeight.toPx(),
            pathEffect = pathEffect
        )
    }
}
