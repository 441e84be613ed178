/*
 * Bundles restaurant-detail request fields, with coordinates passed as strings; restaurant_id is
 * the only field without a default, so every caller must supply it, while the rest can be named
 * individually to override.
 */
package com.zalvovel.couponapp.model.request

data class GetRestaurantDetailRequest(
    val app_token: String="YOUR_APP_TOKEN",
    val language_id: String="1",
    val latitude: String="43.711276719200114",
    val longitude: String="-79.34675755943526",
    val restaurant_id: String,
    val should_increase_impressions: Int=1,
    val table_booking: Int=0,
    val banner_id: String=""
)
