/*
 * Constraint block that links an element's start, end and top to its parent, so it sits at the
 * top, centred horizontally.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartEndTop : (ConstrainScope) -> Unit {
    @Override
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
