/*
 * Links an element's start, top and end to its parent; bottom stays unconstrained, so it sits at
 * the top.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.constraintlayout.compose.ConstrainScope

internal object FullWidthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
