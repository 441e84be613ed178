/*
 * Holds one ordered menu item's name, add-ons, price and quantity.
 */
package com.zalvovel.couponapp.model.response

data class OrderDetail(
    val addons_name: String?,
    val image: String?,
    val menu_name: String?,
    val price: String?,
    val quantity: Int?,
    val total_price: String?
)
