/*
 * Aligns a ConstraintLayout child to the parent's end edge and centres it vertically between the
 * parent's top and bottom.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.constraintlayout.compose.ConstrainScope

object MultiParentEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(pf: ConstrainScope) {
        pf.end.linkTo(pf.parent.end)
        pf.top.linkTo(pf.parent.top)
        pf.bottom.linkTo(pf.parent.bottom)
    }
}
