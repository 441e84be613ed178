/*
 * Immutable add-to-cart request in which only order_mode may be null and every other field is
 * required.
 */
package com.zalvovel.couponapp.model.request

data class AddToCartFoodRequest(
    val app_token: String,
    val items: List<Item>,
    val language_id: Int,
    val replace_cart: Int,
    val restaurant_id: Int,
    val order_mode: String?
)
