/*
 * Turns a one-string report callback into the four-string callback by adding the restaurant's id,
 * latitude and longitude, taken from the detail data captured at construction.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import com.zalvovel.couponapp.model.response.RestaurantDetailData

internal class ReportRestaurantHandler(
    private val restaurantDetailData: RestaurantDetailData,
    private val onReportBtnClick: (String, String, String, String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val restaurantDetails = restaurantDetailData.restaurant_details
        // The report is passed on only when restaurant_details, id, latitude and longitude are all
        // non-null; if any is null the click does nothing.
        if (restaurantDetails != null) {
            val id = restaurantDetails.id
            if (id != null) {
                val latitude = restaurantDetails.latitude
                if (latitude != null) {
                    val longitude = restaurantDetails.longitude
                    if (longitude != null) {
                        onReportBtnClick.invoke(it, id, latitude, longitude)
                    }
                }
            }
        }
    }
}
