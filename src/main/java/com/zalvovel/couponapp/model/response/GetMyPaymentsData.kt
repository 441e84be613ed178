/*
 * Holds a nullable order list and a total count that is stored apart from that list's size.
 */
package com.zalvovel.couponapp.model.response

data class GetMyPaymentsData(
    val order_list: List<Order>?,
    val total_orders_count: Int?
)
