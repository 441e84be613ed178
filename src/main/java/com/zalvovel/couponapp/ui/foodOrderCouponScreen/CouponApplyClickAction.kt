package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import com.zalvovel.couponapp.model.response.CartRestaurantCoupon

/**
 * Function responsible for triggering the apply action when the coupon apply button is clicked.
 *
 * This function passes the code and title of the given coupon to the apply callback.
 */
internal class CouponApplyClickAction(
    private val onApplyButtonClick: (String, String) -> Unit,
    private val cartRestaurantCoupon: CartRestaurantCoupon?
) : () -> Unit {
    /**
     * When the coupon or a field is null, toString passes the text "null", not an empty string.
     */
    override fun invoke() = onApplyButtonClick(
        cartRestaurantCoupon?.coupon_code.toString(),
        cartRestaurantCoupon?.coupon_title.toString()
    )
}
