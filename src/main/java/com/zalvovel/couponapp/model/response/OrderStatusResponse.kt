/*
 * Wraps order status data with a message and status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class OrderStatusResponse(
    val data: OrderStatusResponseData?,
    val message: String?,
    val status: Boolean?
)
