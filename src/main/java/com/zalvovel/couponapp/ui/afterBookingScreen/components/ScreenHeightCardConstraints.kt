/*
 * Builds constraints that stretch a card across its parent and set its vertical margins from the
 * screen height.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/*
    set Card constraints according to screen height
 */
private class ScreenHeightCardConstraints(private val screenHeight: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Below 800.dp the top margin is height/2.5 (700.dp gives 280.dp), otherwise
            // height/3.5 (875.dp gives 250.dp); the gone margin is 0.dp.
            top.linkTo(
                parent.top,
                if (screenHeight < 800.dp) screenHeight / 2.5f else screenHeight / 3.5f,
                0.dp
            )
            // The bottom margin is negated, e.g. 700.dp / 3.1 gives about -225.8.dp.
            bottom.linkTo(
                parent.bottom,
                if (screenHeight < 800.dp) -(screenHeight / 3.1f) else -(screenHeight / 3.5f)
            )
        }
    }
}
