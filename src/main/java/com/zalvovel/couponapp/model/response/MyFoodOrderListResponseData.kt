/*
 * Pairs an order count with the order list; either may be null on its own.
 */
package com.zalvovel.couponapp.model.response

data class MyFoodOrderListResponseData(
    val my_order_count: Int?,
    val my_orders: List<MyOrder>?
)
