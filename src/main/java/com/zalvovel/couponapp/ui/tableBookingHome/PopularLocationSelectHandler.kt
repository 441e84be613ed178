/*
 * Turns a chosen popular location into the view model's filter map and then runs the restaurant
 * filter, calling it in both branches; a null choice sets an empty map.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import com.zalvovel.couponapp.model.response.PopularLocation

internal class PopularLocationSelectHandler(
    private val viewModel: TableBookingHomeViewModel,
    private val filterRestaurant: () -> Unit,
) : (PopularLocation?) -> Unit {
    override fun invoke(location: PopularLocation?) {
        if (location == null) {
            viewModel.setFilterMap(hashMapOf())
        } else {
            // Only present coordinates go in, so a latitude with a null longitude yields a map
            // holding just location_latitude.
            val filterMap = hashMapOf<String, Any>()
            location.latitude?.let { latitude -> filterMap["location_latitude"] = latitude }
            location.longitude?.let { longitude -> filterMap["location_longitude"] = longitude }
            viewModel.setFilterMap(filterMap)
        }
        filterRestaurant()
    }
}
