/*
 * Carries an OrderDetails alongside menu_items and order_review_added, both held as strings.
 */
package com.zalvovel.couponapp.model.response

data class OrderStatusResponseData(
    val menu_items: String?,
    val order_details: OrderDetails?,
    val order_review_added: String?
)
