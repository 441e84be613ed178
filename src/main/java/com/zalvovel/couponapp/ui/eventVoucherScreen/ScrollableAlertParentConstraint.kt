/*
 * Shared constraint block that anchors a view to the parent's start, end and bottom and leaves its
 * top unconstrained.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ScrollableAlertParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(constrainAs.parent.start)
        end.linkTo(constrainAs.parent.end)
        bottom.linkTo(constrainAs.parent.bottom)
    }
}
