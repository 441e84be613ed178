/*
 * Holds one restaurant's listing details as nullable values, two of which have constructor
 * defaults.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantLists(
    val apc: String?,
    val category_title: String?,
    val city: String?,
    val contact_number: String?,
    val coupon_title: String?,
    val created_at: String?,
    val distance: Double?,
    val id: String?,
    var is_favorite: Int?,
    val order_mode: String?,
    val qr_code: Any?,
    val rating: Any?,
    val restaurant_banner: String?,
    val restaurant_logo: String?,
    val restaurant_name: String?,
    val role_id: String?,
    val role_name: String?,
    val sponsor: Int?,
    val status: Int?,
    val isPureVegetarian: Boolean? = true,
    val restaurantType: String? = "free"
)
