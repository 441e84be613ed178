/*
 * Pins the constrained composable's start, end and top to its parent's, so it spans the parent's
 * width at the top edge.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.constraintlayout.compose.ConstrainScope

internal object SearchRestaurantListingConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
