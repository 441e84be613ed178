/*
 * Sends user id and coordinates as strings that default to empty; table_booking here is an Int
 * defaulting to 0, unlike the string "1" in the table home screen request.
 */
package com.zalvovel.couponapp.model.request

data class TopRestaurantBrandsRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String = "1",
    val user_id: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val table_booking: Int = 0,
)
