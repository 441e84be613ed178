/*
 * Constraint block that links a child's start, top, bottom and end to the matching parent edges,
 * which centres the child both ways at its own size.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.constraintlayout.compose.ConstrainScope

class ImageFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
