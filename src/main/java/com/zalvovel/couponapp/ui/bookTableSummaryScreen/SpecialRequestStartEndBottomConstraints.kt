/*
 * Anchors a ConstraintLayout child to its parent's start, end and bottom, centering it
 * horizontally and holding it against the bottom edge.
 */
package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object SpecialRequestStartEndBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
 constrainScope.start.linkTo(constrainScope.parent.start)
                constrainScope.end.linkTo(constrainScope.parent.end)
                constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
