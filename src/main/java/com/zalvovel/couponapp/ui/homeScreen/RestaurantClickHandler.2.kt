/*
 * Click handler that ignores the restaurant passed to it. It reports the id of the restaurant it
 * was built with, tagged "id", and then clears the view model's cached menu items and restaurant
 * detail.
 */
package com.zalvovel.couponapp.ui.homeScreen

import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class RestaurantClickHandler(
    private val restaurantItemClicked: (String?, String?) -> Unit,
    private val restaurantLists: RestaurantLists,
    private val restaurantViewModel: RestaurantViewModel
): (RestaurantLists) -> Unit { override fun invoke(restaurant: RestaurantLists) {
        restaurantItemClicked(restaurantLists.id, "id")
        restaurantViewModel.clearGetRestaurantMenuItemsData()
        restaurantViewModel.clearRestaurantDetailData()
    }}
