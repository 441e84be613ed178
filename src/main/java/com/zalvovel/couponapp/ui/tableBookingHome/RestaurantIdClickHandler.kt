/*
 * Adapts a two-argument restaurant click callback to a single id, tagging every call with "id".
 */
package com.zalvovel.couponapp.ui.tableBookingHome

internal class RestaurantIdClickHandler(private val restaurantItemClicked: (String, String) -> Unit) :
    (String) -> Unit {
    override fun invoke(restaurantId: String) {
        restaurantItemClicked(restaurantId, "id")
    }
}
