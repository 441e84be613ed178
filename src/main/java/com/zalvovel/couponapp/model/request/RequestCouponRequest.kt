/*
 * Holds a restaurant name, address and city with a contact email, remarks and app token.
 */
package com.zalvovel.couponapp.model.request

data class RequestCouponRequest(
    val address: String,
    val app_token: String,
    val city: String,
    val email_address: String,
    val remarks: String,
    val restaurant_name: String,
)
