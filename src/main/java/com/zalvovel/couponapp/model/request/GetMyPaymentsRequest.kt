/*
 * Request fields for listing payments by payment status; both fields are required.
 */
package com.zalvovel.couponapp.model.request

data class GetMyPaymentsRequest(
    val app_token: String,
    val payment_status: String
)
