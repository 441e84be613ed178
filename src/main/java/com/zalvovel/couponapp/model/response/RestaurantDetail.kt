/*
 * Holds one restaurant's profile, location, rating, ordering and status fields as an immutable
 * value. Every property except role_id is nullable, so readers must handle absent values.
 */
package com.zalvovel.couponapp.model.response

/**
 * As a data class, equality covers all twenty-five properties, and copy builds changed instances.
 */
data class RestaurantDetail(
    val address: String?,
    val allow_scheduled_delivery: Int?,
    val allowed_number_of_days: Int?,
    val apc: String?,
    val city: String?,
    val contact_number: String?,
    val created_at: String?,
    val description: String?,
    val id: String?,
    val is_available: Int?,
    val latitude: String?,
    val longitude: String?,
    val order_mode: String?,
    val parent_id: String?,
    val rating: Double?,
    val rating_count: Int?,
    val restaurant_logo: String?,
    val restaurant_name: String?,
    val restaurant_url: String?,
    val review_keyword: String?,
    val role_id: String,
    val role_name: String?,
    val sponsor: Int?,
    val status: Int?,
    val pickup_instruction: String?
)
