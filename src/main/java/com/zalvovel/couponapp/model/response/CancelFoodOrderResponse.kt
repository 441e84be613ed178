/*
 * Pairs a nullable CancelOrderData payload with a message and status flag.
 */
package com.zalvovel.couponapp.model.response

data class CancelFoodOrderResponse(
    val data: CancelOrderData?,
    val message: String?,
    val status: Boolean?
)
