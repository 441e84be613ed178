/*
 * Dismisses a coupon error alert: invoking it clears the view model's apply-coupon data, then sets
 * the alert's visibility state to false.
 */
package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class ClearCouponErrorAction(
    private val restaurantViewModel: RestaurantViewModel,
    private val isErrorAlertVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        restaurantViewModel.clearApplyCouponData()
        isErrorAlertVisible.value = false
    }
}
