package com.zalvovel.couponapp.model.response

/**
 * The cart-details answer, {status, message, data}: the same payload as an add-to-cart reply,
 * which is why both names read one class.
 */
typealias GetCartDetailsResponse = AddToCartFoodResponse
