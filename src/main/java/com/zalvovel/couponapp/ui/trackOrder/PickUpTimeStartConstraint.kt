/*
 * Aligns an element to its parent's start edge with no margin; linking both top and bottom centres
 * it vertically.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.constraintlayout.compose.ConstrainScope

internal object PickUpTimeStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
