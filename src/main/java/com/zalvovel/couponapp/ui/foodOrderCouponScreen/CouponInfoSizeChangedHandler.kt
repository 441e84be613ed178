package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.ui.unit.IntSize

/**
 * Singleton object for handling size changes of the coupon info view.
 *
 * This object provides a lambda function that handles size changes of the coupon info view
 * but does not take any action.
 */
internal object CouponInfoSizeChangedHandler : (IntSize) -> Unit {
    /**
     * Handler function for size changes of the coupon info view.
     *
     * @param size The new size of the coupon info view.
     */
    override fun invoke(size: IntSize) {}
}
