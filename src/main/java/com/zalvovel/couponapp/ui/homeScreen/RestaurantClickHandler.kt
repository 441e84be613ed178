/*
 * Turns a restaurant tap into navigation by id, then clears the restaurant view model's menu-item
 * data and detail data, in that order.
 */
package com.zalvovel.couponapp.ui.homeScreen

import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class RestaurantClickHandler(
    private val restaurantLists: RestaurantLists,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel
) : (RestaurantLists) -> Unit {
    override fun invoke(it: RestaurantLists) {
        // The id comes from the restaurant fixed at construction, not from the invoke argument. A
        // null id does nothing.
        restaurantLists.id?.let {
            restaurantItemClicked(it, "id")
            restaurantViewModel.clearGetRestaurantMenuItemsData()
            restaurantViewModel.clearRestaurantDetailData()
        }
    }
}
