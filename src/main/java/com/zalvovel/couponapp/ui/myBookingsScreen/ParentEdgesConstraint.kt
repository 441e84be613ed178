package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.constraintlayout.compose.ConstrainScope

// Links all four edges of the constrained item to its parent.
internal object ParentEdgesConstraint : Function1<ConstrainScope,Unit> {

    /**
     * Linking both pairs of opposite edges centres the item horizontally and vertically within the
     * parent.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
