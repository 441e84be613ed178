/*
 * Constraint block pinning a composable to its parent's start, end and top edges, leaving its
 * bottom unconstrained.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.constraintlayout.compose.ConstrainScope

internal object FullWidthTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(block: ConstrainScope) {
        with(block) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
