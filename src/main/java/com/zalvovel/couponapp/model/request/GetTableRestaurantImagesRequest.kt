/*
 * Bundles the token, language id and restaurant id for a restaurant-images request.
 */
package com.zalvovel.couponapp.model.request

data class GetTableRestaurantImagesRequest(
    val app_token: String,
    val language_id: String,
    val restaurant_id: String
)
