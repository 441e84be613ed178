/*
 * Holds one restaurant's details as an immutable record with no behaviour of its own; nothing here
 * builds, checks or converts the values.
 */
package com.zalvovel.couponapp.model.response

/**
 * All thirty properties are nullable, and the generated equals and copy cover every one;
 * coordinates are strings, and rating, payment_options and review_keyword are Any?.
 */
data class CartRestaurantDetails(
    val is_available: Int?,
    val restaurant_url: String?,
    val allow_scheduled_delivery: Int?,
    val allowed_number_of_days: Int?,
    val id: String?,
    val parent_id: String?,
    val restaurant_name: String?,
    val latitude: String?,
    val longitude: String?,
    val description: String?,
    val address: String?,
    val restaurant_logo: String?,
    val role_id: String?,
    val role_name: String?,
    val sponsor: Int?,
    val apc: String?,
    val contact_number: String?,
    val city: String?,
    val order_mode: String?,
    val status: Int?,
    val created_at: String?,
    val category_title: String?,
    val rating: Any?,
    val rating_count: Double?,
    val distance: Double?,
    val payment_options: Any?,
    val dress_code: String?,
    val accessibility: String?,
    val review_keyword: Any?,
    val pickup_instruction: String?
)
