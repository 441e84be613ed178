/*
 * Constraint block that stretches a composable between all four edges of its ConstraintLayout
 * parent.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.constraintlayout.compose.ConstrainScope

val FillParentConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
