/*
 * Draw callback that paints a one-dp horizontal line in buttonColorGreen across the full width, at
 * the bottom edge of the drawing area.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.ui.theme.buttonColorGreen

private object DividerDrawer : Function1<DrawScope, Unit> {
    override fun invoke(it: DrawScope) {
        val strokeWidth = it.run { 1.dp.toPx() }
        // Zero sp converts to zero pixels, so y is the full height: a 48px-tall area gives y = 48,
        // centring the stroke on the bottom edge.
        val y = it.size.height - it.run { 0.sp.toPx() }
        it.drawLine(
            color = buttonColorGreen,
            start = Offset(0f, y),
            end = Offset(it.size.width, y),
            strokeWidth = strokeWidth
        )
    }
}
