/*
 * Immutable data class holding the fields for applying a coupon; only order_mode accepts null.
 */
package com.zalvovel.couponapp.model.request

data class ApplyCouponRequest(
    val app_token: String,
    val coupon_id: String,
    val language_id: String,
    val restaurant_id: Int,
    val scheduled_time: String,
    val scheduled_date: String,
    val order_mode: String?,
)
