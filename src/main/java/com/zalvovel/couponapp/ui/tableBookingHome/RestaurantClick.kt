/*
 * Opens a restaurant when it is tapped.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import com.zalvovel.couponapp.model.response.RestaurantLists

class RestaurantClick(
    private val restaurantLists: RestaurantLists,
    private val restaurantItemClicked: (String, String) -> Unit
) : (RestaurantLists) -> Unit {
    /**
     * The id comes from the constructor's restaurantLists, not from the argument, and "id" is sent
     * as the second value.
     */
    override fun invoke(it: RestaurantLists) {
        restaurantLists.id?.let { id ->
            restaurantItemClicked(id, "id")
        }
    }
}
