/*
 * Acts as the cleanup result of a composable effect: on disposal it logs, clears the view model's
 * add-order response and cart detail data, and lowers the keyboard flag.
 */
package com.zalvovel.couponapp.ui.cart

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class CartScreenOnDispose(private val restaurantViewModel: RestaurantViewModel, private val shouldKeyboardOpen: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        Log.e("Update Time", "Update Schedule Time onDispose")
        restaurantViewModel.clearAddFoodOrderResponse()
        restaurantViewModel.clearCartDetailResultData()
        shouldKeyboardOpen.value = false
    }
}
