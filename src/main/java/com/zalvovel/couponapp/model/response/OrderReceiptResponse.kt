/*
 * Wraps receipt data with a message and status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class OrderReceiptResponse(
    val data: OrderReceiptResponseData?,
    val message: String?,
    val status: Boolean?
)
