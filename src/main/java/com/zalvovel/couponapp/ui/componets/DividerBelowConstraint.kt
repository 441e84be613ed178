/*
 * Constraint block that spans an element across its parent's width and places its top at the
 * bottom of the given divider.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DividerBelowConstraint(
    val divider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(divider.bottom)
    }
}
