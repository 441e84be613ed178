/*
 * Pins a composable to its parent's start, end and top, leaving its bottom unconstrained so its
 * height follows its content.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.constraintlayout.compose.ConstrainScope

internal object RestaurantListingConstrain: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }

}
