package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.constraintlayout.compose.ConstrainScope

import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * Object implementing the constraints for coupon info, ensuring that the start of the coupon info
 * view is linked to the parent composable with padding, aligning with the top and bottom, and ending
 * at the end of the parent composable.
 */
internal object CouponInfoStartPaddedConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        // The margin is taken off the start side first, so horizontal centring uses only the width
        // left after Dimens.largePadding.
        start.linkTo(parent.start, margin = Dimens.largePadding)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
