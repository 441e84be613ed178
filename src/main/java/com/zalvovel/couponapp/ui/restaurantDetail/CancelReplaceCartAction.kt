/*
 * Dismisses the replace-cart alert, resets the replace flag to false and has the view model
 * discard its pending add-to-cart data.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState

private class CancelReplaceCartAction(
    private val shouldReplaceCart: MutableState<Boolean>,
    private val restaurantViewModel: RestaurantViewModel,
    private val showReplaceCartAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showReplaceCartAlert.value = false
        shouldReplaceCart.value = false
        restaurantViewModel.clearAddToCartData()
    }
}
