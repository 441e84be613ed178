/*
 * Gathers search, location, paging and filter values for a restaurant-list query; every field has
 * a default, so callers set only what differs.
 */
package com.zalvovel.couponapp.model.request

data class GetTableRestaurantListRequest(
    val app_token: String = "YOUR_APP_TOKEN",
    val language_id: String = "1",
    val user_id: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val search_keyword: String = "",
    val start: Int = 0,
    val length: Int = 10,
    val cuisines: List<String>? = emptyList(),
    val dietary: List<String>? = emptyList(),
    val meal: List<String>? = emptyList(),
    val rating: List<String>? = emptyList(),
    val sort_by: String = "",
    val price: String = "",
    val table_booking:Int = 1,
    val interest: String = "",
    val location_latitude: String = "",
    val location_longitude: String = ""
)
