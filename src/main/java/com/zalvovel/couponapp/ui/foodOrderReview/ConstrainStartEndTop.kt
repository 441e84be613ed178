/*
 * Pins an element to its parent's top edge and to both side edges, which centres it horizontally.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.constraintlayout.compose.ConstrainScope

internal fun ConstrainStartEndTop(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    constrainScope.top.linkTo(constrainScope.parent.top)
}
