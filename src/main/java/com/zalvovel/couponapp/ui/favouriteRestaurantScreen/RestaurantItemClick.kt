/*
 * Adapts an id-based click callback to accept a whole restaurant entry, and skips entries whose id
 * is null.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import com.zalvovel.couponapp.model.response.RestaurantLists

class RestaurantItemClick(private val restaurantItemClicked: (String) -> Unit) :
    (RestaurantLists) -> Unit {
    override fun invoke(restaurantLists: RestaurantLists) {
        restaurantLists.id?.let { restaurantItemClicked(it) }
    }
}
