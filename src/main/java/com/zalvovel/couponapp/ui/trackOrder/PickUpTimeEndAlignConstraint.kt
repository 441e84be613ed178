/*
 * Pins an element to its parent's end edge, with top and bottom both linked so it is vertically
 * centred.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.constraintlayout.compose.ConstrainScope

internal object PickUpTimeEndAlignConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
