package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.constraintlayout.compose.ConstrainScope

/*
     set constraints to align the composable element to top from start to end
  */
internal object TopAlignConstraint : (ConstrainScope) -> Unit {
    /**
     * Top and both sides are linked with no margin; the bottom stays unconstrained.
     */
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(constraint.parent.top)
    }
}
