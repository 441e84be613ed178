/*
 * Adapts a two-string click callback into a callback that takes one restaurant.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import com.zalvovel.couponapp.model.response.RestaurantLists

internal class RestaurantClickHandler(
    private val restaurantItemClicked: (String, String) -> Unit,
) : (RestaurantLists) -> Unit {
    override fun invoke(restaurant: RestaurantLists) {
        // Restaurants with a null id are ignored; otherwise the id is passed with the literal type
        // tag "id".
        restaurant.id?.let {
            restaurantItemClicked(it, "id")
        }
    }
}
