/*
 * Anchors a ConstraintLayout child to the parent's top and links both its start and end to the
 * parent, centering it horizontally.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.constraintlayout.compose.ConstrainScope

private object StartEndTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
