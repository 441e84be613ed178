/*
 * Constraint block that centers an element horizontally within its parent and places its top at
 * the bottom of the given validity reference.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ValidityBelowConstraint(
    val validity: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(validity.bottom)
    }
}
