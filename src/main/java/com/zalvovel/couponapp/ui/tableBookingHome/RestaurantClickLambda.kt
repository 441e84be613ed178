/*
 * Click handler that passes the captured restaurant's id, tagged "id", to the supplied callback.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import com.zalvovel.couponapp.model.response.RestaurantLists

class RestaurantClickLambda(
    private val restaurantLists: RestaurantLists,
    private val restaurantItemClicked: (String, String) -> Unit,
) : (RestaurantLists) -> Unit {
    override fun invoke(restaurant: RestaurantLists) {
        // The restaurant argument is ignored in favour of the captured one, and a null id sends
        // nothing.
        restaurantLists.id?.let {
            restaurantItemClicked(it, "id")
        }
    }

}
