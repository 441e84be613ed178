/*
 * Holds payment-intent request fields as strings, including the amount; only user_id has a
 * default, so callers may leave it out.
 */
package com.zalvovel.couponapp.model.request

data class GetPaymentIntentRequest(
    val amount: String,
    val app_token: String,
    val currency: String,
    val event_id: String,
    val language_id: String,
    val unique_id: String,
    val user_id: String =""
)
