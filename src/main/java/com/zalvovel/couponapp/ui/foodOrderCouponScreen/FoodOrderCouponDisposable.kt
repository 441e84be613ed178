package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * DisposableEffectResult implementation for handling cleanup logic when the FoodOrderCouponScreen is closed.
 *
 * This class disposes of any resources or listeners associated with the screen, such as clearing
 * coupon data and resetting relevant state variables.
 */
class FoodOrderCouponDisposable(
    private val restaurantViewModel: RestaurantViewModel,
    private val isBannerClickedState: MutableState<Boolean>
) : DisposableEffectResult {
    /**
     * This runs when the effect leaves composition or its keys change. It clears both coupon
     * results and the banner flag, so a revisit starts fresh.
     */
    override fun dispose() {
        restaurantViewModel.clearApplyCouponData()
        restaurantViewModel.clearGetCouponDetailData()
        isBannerClickedState.value = false
    }
}
