/*
 * Links the same four edges to the parent as ImageFillConstraints, only in a different order,
 * which gives the same layout because each link is set independently.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.constraintlayout.compose.ConstrainScope

class ImageFillConstraintsAlt : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

}
