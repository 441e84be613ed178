/*
 * Holds one order entry. Coordinates, total amount, date and time are kept as strings, so callers
 * must parse them and handle null before using them as numbers or times.
 */
package com.zalvovel.couponapp.model.response

/**
 * Only items is non-null, so building an order needs a list, possibly empty, while every other
 * property may be absent.
 */
data class MyOrder(
    val address: String?,
    val city: String?,
    val contact_number: String?,
    val date: String?,
    val item_name: String?,
    val latitude: String?,
    val longitude: String?,
    val order_delivery: String?,
    val order_id: String?,
    val order_status: String?,
    val restaurant_banner: String?,
    val restaurant_id: String?,
    val restaurant_logo: String?,
    val restaurant_name: String?,
    val state: String?,
    val time: String?,
    val total_amount: String?,
    val user_id: String?,
    val user_name: String?,
    val item_count: Int?,
    val item_order_count: Int?,
    val restaurant_status: Int?,
    val cancel_reason: String?,
    val reject_reason: String?,
    val order_mode: String?,
    val is_review_added: Int?,
    val items: List<itemDetails>,

)
