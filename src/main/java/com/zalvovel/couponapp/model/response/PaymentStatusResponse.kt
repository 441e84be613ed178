/*
 * Pairs a nullable success flag and message with optional point data.
 */
package com.zalvovel.couponapp.model.response

data class PaymentStatusResponse(
    val data: PaymentStatusResponseData?,
    val message: String?,
    val status: Boolean?
)
