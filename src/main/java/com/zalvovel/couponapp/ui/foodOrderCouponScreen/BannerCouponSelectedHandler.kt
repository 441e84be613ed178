package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.runtime.MutableState

/**
 * This class handles the action performed when a coupon banner is selected.
 * It sets the selected coupon ID and updates the banner clicked state.
 *
 * @param selectedBannerCouponIdState The state holder for the selected banner coupon ID.
 * @param isBannerClickedState The state holder for the banner clicked state.
 * @constructor Creates a new instance of BannerCouponSelectedHandler.
 */
private class BannerCouponSelectedHandler(
    private val selectedBannerCouponIdState: MutableState<String>,
    private val isBannerClickedState: MutableState<Boolean>
) : (String) -> Unit {

    /**
     * Invoked when a coupon banner is selected.
     * Sets the selected coupon ID and updates the banner clicked state.
     *
     * @param couponID The ID of the selected coupon.
     */
    override fun invoke(couponID: String) {
        // Both states are set on every call, even when the same id is chosen again. Only
        // FoodOrderCouponDisposable sets the flag back to false.
        selectedBannerCouponIdState.value = couponID
        isBannerClickedState.value = true
    }
}
