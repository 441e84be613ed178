/*
 * Wraps nullable status data with a nullable message and boolean status.
 */
package com.zalvovel.couponapp.model.response

data class FoodOrderPaymentStatusResponse(
    val data: StatusResponseData?,
    val message: String?,
    val status: Boolean?
)
