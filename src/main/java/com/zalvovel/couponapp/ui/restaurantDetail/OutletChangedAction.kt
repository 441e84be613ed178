/*
 * When the outlet changes, reloads both the restaurant detail and the menu from the view model for
 * the given restaurant id.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log

internal class OutletChangedAction(
    private val restaurantViewModel: RestaurantViewModel
) : (String) -> Unit {
    override fun invoke(restaurantId: String) {
        Log.e("onOutletChanged", "restaurantId:-> $restaurantId")

        restaurantViewModel.getRestaurantDetailAPI(restaurantId)
        restaurantViewModel.getRestaurantMenuAPI(restaurantId)
    }

}
