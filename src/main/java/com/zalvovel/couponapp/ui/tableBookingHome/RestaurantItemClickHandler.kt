/*
 * Handles a restaurant item tap by forwarding the id of the restaurant given at construction,
 * tagged "id"; a null id sends nothing.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import com.zalvovel.couponapp.model.response.RestaurantLists

internal class RestaurantItemClickHandler(
    private val restaurantLists: RestaurantLists,
    private val restaurantItemClicked: (String, String) -> Unit,
) : (RestaurantLists) -> Unit {
    override fun invoke(item: RestaurantLists) {
        restaurantLists.id?.let { id -> restaurantItemClicked(id, "id") }
    }
}
