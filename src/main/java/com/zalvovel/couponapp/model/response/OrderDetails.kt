/*
 * Holds an order's status, pickup, schedule and restaurant fields; every field is nullable, and
 * both scheduled fields are typed Any.
 */
package com.zalvovel.couponapp.model.response

data class OrderDetails(
    val order_status: String?,
    val pickup_date: String?,
    val pickup_otp: String?,
    val pickup_time: String?,
    val recipe_time: Int?,
    val restaurant_detail: RestaurantDetail?,
    val restaurant_id: String?,
    val scheduled_date: Any?,
    val scheduled_time: Any?,
    val cancel_order: Int?,
    val contribution_amount: String?,
    val order_delivery: String?
)
