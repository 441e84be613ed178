/*
 * Holds a name, a nullable list of image strings and their count, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantImage(
    val image_count: Int?,
    val images: List<String?>?,
    val name: String?
)
