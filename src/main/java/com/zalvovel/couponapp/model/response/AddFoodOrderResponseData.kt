/*
 * Holds the cart id, order id and payment intent data of a placed order.
 */
package com.zalvovel.couponapp.model.response

data class AddFoodOrderResponseData(
	val cart_id: String?,
	val order_id: Int?,
	val payment_intent_data: PaymentIntentData?
)
