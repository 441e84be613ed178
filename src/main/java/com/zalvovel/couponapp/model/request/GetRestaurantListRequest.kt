/*
 * Carries a restaurant list query, with a default for every field so callers set only the filters
 * they change.
 */
package com.zalvovel.couponapp.model.request

data class GetRestaurantListRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String = "1",
    val user_id: String = "",
    val latitude: String = "43.6072671",
    val longitude: String = "-79.6498046",
    val search_keyword: String ="",
    val cuisines : List<String> ? = emptyList(),
    val dietary : List<String> ? = emptyList(),
    val meal : List<String> ? = emptyList(),
    val rating: List<String> ? = emptyList(),
    val sort_by: String = "",
    val price: String = "",
    val start: Int = 0,
    val length: Int = 10,
    val table_booking: Int = 0,
    val my_favourite_restaurants: Int ? = null
)
