/*
 * Navigates by a restaurant id passed in directly with the tag "id", then clears the restaurant
 * view model's menu-item and detail data.
 */
package com.zalvovel.couponapp.ui.homeScreen

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class RestaurantIdClickHandler(
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel
): (String) -> Unit { override fun invoke(restaurantId: String) {
        restaurantItemClicked(restaurantId, "id")
        restaurantViewModel.clearGetRestaurantMenuItemsData()
        restaurantViewModel.clearRestaurantDetailData()
    }}
