/*
 * Constraint block pinning a composable to all four parent edges, so the parent bounds it on both
 * axes.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.constraintlayout.compose.ConstrainScope

internal object TipsFullConstraint : (ConstrainScope) -> Unit {
    override fun invoke(block: ConstrainScope) {
        with(block) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
