/*
 * Paints the green badge background: a circle of 28 pixels radius centred in the drawing area.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.ui.graphics.drawscope.DrawScope

import com.zalvovel.couponapp.ui.theme.buttonColorGreen

object DrawCircleBehind {
    operator fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(color = buttonColorGreen, radius = 28f)
    }
}
