/*
 * Holds a restaurant menu query; token, language and restaurant id must be given, while sort,
 * price and filters default to empty.
 */
package com.zalvovel.couponapp.model.request

data class GetRestaurantMenuRequest(
    val app_token : String,
    val language_id : String,
    val restaurant_id : String,
    val sort_by : String = "",
    val price : String = "",
    val best_seller : List<String>? = emptyList(),
    val dietary : List<String> ? = emptyList()
)
