/*
 * Models one restaurant's details as a data class whose fields are almost all nullable, so any
 * reader of it must handle missing values.
 */
package com.zalvovel.couponapp.model.response

/**
 * restaurant_url alone is non-null and defaults to an empty string; restaurantOfferType defaults
 * to "free" and review_url to null. rating is typed Any?, so its runtime type must be checked
 * before use.
 */
data class RestaurantDetails(
    val address: String?,
    val restaurant_url : String = "",
    val allow_scheduled_delivery: Int?,
    val allowed_number_of_days: Int?,
    val apc: String?,
    val category_title: String?,
    val city: String?,
    val contact_number: String?,
    val created_at: String?,
    val description: String?,
    val distance: Double?,
    val id: String?,
    val is_available: Int?,
    val latitude: String?,
    val longitude: String?,
    val order_mode: String?,
    val parent_id: String?,
    val rating: Any?,
    val rating_count: Double?,
    val restaurant_logo: String?,
    val restaurant_name: String?,
    val role_id: String?,
    val role_name: String?,
    val sponsor: Int?,
    val status: Int?,
    val restaurantOfferType: String? = "free",
    val cusines: String?,
    val parking: String?,
    val dress_code: String?,
    val accessibility: String?,
    val payment_options: String?,
    val review_keyword:String?,
    val review_url: String? =null
)
