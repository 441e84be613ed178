package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Object implementing the constraints for the coupon info view, ensuring that the view is
 * horizontally and vertically aligned with its parent composable.
 *
 * This constraint set links the start side of the coupon info view to the start side of its parent
 * composable, the end side to the end side of the parent composable, and the top and bottom sides
 * to the top and bottom sides of the parent composable, respectively.
 */
private object CouponInfoStartEndConstraint : (ConstrainScope) -> Unit {

    /**
     * These are the same four links as the fill-parent constraint, in a different order; the order
     * of linkTo calls does not change the layout.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
