/*
 * Has the same fields as RestaurantImage: a name, nullable image strings and their count.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantMenuImage(
    val image_count: Int?,
    val images: List<String?>?,
    val name: String?
)
