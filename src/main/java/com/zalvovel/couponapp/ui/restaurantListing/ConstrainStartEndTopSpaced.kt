/*
 * Same constraint block as ConstrainStartEndTop, except that the top edge sits 10 dp below the
 * parent's top.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartEndTopSpaced : (ConstrainScope) -> Unit {
    @Override
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
    }
}
