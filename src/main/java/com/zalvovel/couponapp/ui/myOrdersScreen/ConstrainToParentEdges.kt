/*
 * Constrains a composable's start, top and end to the parent's matching edges and leaves the
 * bottom edge unconstrained.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.constraintlayout.compose.ConstrainScope

/* LAMBDA */
private object ConstrainToParentEdges : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
