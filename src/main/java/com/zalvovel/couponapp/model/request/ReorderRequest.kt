/*
 * Carries the app token, numeric language and order ids, and coordinates as strings.
 */
package com.zalvovel.couponapp.model.request

data class ReorderRequest(
    val app_token: String,
    val language_id: Int,
    val latitude: String,
    val longitude: String,
    val order_id: Int
)
