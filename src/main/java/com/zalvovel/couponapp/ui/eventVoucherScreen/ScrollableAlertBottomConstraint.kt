/*
 * Constraint block that pins a view to the parent's start, top and end, and its bottom to the top
 * of bottomView, so it sits above that view.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScrollableAlertBottomConstraint(private val bottomView: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(constrainAs.parent.start)
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        bottom.linkTo(bottomView.top)
    }
}
