/*
 * Wraps nullable payment-intent data with a message and status flag, each possibly null.
 */
package com.zalvovel.couponapp.model.response

data class GetPaymentIntentResponse(
    val data: GetPaymentIntentResponseData?,
    val message: String?,
    val status: Boolean?
)
