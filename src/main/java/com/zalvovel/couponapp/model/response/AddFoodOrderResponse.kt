/*
 * Wraps a food-order reply: a nullable payload, a message and a status flag.
 */
package com.zalvovel.couponapp.model.response

data class AddFoodOrderResponse(
	val data: AddFoodOrderResponseData?,
	val message: String?,
	val status: Boolean?
)
