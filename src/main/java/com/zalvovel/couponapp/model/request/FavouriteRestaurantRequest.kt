/*
 * Only restaurant_id and favourite_status lack defaults; user_id, latitude and longitude default
 * to empty strings, table_booking to 0.
 */
package com.zalvovel.couponapp.model.request

data class FavouriteRestaurantRequest(
    val app_token: String = "YOUR_APP_TOKEN",
    val language_id: String = "1",
    val user_id: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val restaurant_id: String,
    val favourite_status: Int,
    val table_booking: Int = 0
)
