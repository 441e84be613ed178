/*
 * Constraint block that bounds an element between the parent's start and end edges and places its
 * top directly beneath the bottom of the coupon reference.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

private class CouponConstraints(
    private val coupon: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // No bottom link is made, so only the coupon above fixes the vertical position.
        constrainScope.top.linkTo(coupon.bottom)
    }
}
