/*
 * Carries the app token, cart id and language id, all as strings.
 */
package com.zalvovel.couponapp.model.request

data class RemoveCouponRequest(
    val app_token: String,
    val cart_id: String,
    val language_id: String,
)
