/*
 * Pushes the city and id of each outlet whose id matches restaurantId into the view model as the
 * selected outlet.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse

fun selectRestaurantOutlet(
    restaurantDetailResponse: GetRestaurantDetailResponse,
    restaurantId: String,
    model: TableBookingDetailViewModel
) {
    restaurantDetailResponse.data?.restaurant_outlets?.let { restaurantOutlets ->
        if (restaurantOutlets.isNotEmpty()) {
            // With duplicate ids the last match wins, and no match leaves the selection unchanged.
            restaurantOutlets.filter { it.id == restaurantId }.forEach {
                model.updateSelectedOutlet(it.city.toString(), it.id.toString())
            }
        }
    }
}
