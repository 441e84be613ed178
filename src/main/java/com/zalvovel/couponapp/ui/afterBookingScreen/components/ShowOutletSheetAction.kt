/*
 * Click action that sets the shared outlet sheet flag only when more than one outlet exists. Null,
 * empty or single-outlet lists leave the flag unchanged.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.RestaurantOutlet

class ShowOutletSheetAction(
    private val restaurantOutlets: List<RestaurantOutlet>?,
    private val showBottomSheetOutlet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (restaurantOutlets?.isNotEmpty() == true && restaurantOutlets.size > 1) {
            showBottomSheetOutlet.value = true
        }
    }
}
