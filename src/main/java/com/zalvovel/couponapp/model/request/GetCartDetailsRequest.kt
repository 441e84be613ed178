/*
 * Request fields for cart details: location, tip, schedule, redeem-points flag and restaurant
 * contribution amount.
 */
package com.zalvovel.couponapp.model.request

/**
 * Only token, language and coordinates have defaults; order_mode alone accepts null.
 */
data class GetCartDetailsRequest(
    val app_token: String = "",
    val language_id: Int = 1,
    val latitude: String = "",
    val longitude: String = "",
    val is_restaurant_contribution: String,
    val restaurant_contribution_amount: Double,
    val flag_redeem_points: String,
    val scheduled_time: String,
    val scheduled_date: String,
    val tip_amount: String,
    val tip_type: String,
    val order_mode: String?,
)
