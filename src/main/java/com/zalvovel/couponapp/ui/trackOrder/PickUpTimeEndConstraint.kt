/*
 * Vertically centres an element in its parent and places its end 70 dp in from the parent's end.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object PickUpTimeEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, 70.dp)
        }
    }
}
