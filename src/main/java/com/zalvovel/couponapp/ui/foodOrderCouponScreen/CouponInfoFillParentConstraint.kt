package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Object implementing the constraints for the coupon info view, making it fill its parent
 * horizontally and vertically.
 *
 * This constraint set links the coupon info view's start, top, bottom, and end sides to the corresponding
 * sides of its parent composable, ensuring that the view fills both the horizontal and vertical space
 * of its parent container.
 */
internal object CouponInfoFillParentConstraint : (ConstrainScope) -> Unit {
    /**
     * Opposite sides are linked in pairs, so the view is centred in the parent on both axes; it
     * fills only if its width and height allow.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
