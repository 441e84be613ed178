/*
 * Wraps an add-to-cart reply whose payload reuses the cart details type.
 */
package com.zalvovel.couponapp.model.response

data class AddToCartFoodResponse(
	val data: GetCartDetailsResponseData?,
	val message: String?,
	val status: Boolean?
)
