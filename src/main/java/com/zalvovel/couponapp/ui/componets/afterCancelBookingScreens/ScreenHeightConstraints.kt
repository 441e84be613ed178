/*
 * Centers an element horizontally in its parent and derives its top and bottom margins from the
 * screen height.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ScreenHeightConstraints(
    private val screenHeight: Float,

    ) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Heights under 800 use a larger fraction: screenHeight 700 gives a 280dp top margin,
            // while 900 gives about 257dp.
            top.linkTo(parent.top, margin = if (screenHeight.dp < 800.dp) (screenHeight / 2.5f).dp else (screenHeight / 3.5f).dp, 0.dp)
            bottom.linkTo(
                parent.bottom,
                margin = -(if (screenHeight.dp < 800.dp) (screenHeight / 3.1f).dp else (screenHeight / 3.5f).dp),
                0.dp
            )
        }
    }
}
