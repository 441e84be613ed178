/*
 * Holds a coupon's code, description, title and id, each stored as a nullable string.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantCoupon(


    val coupon_code: String?,
    val coupon_description: String?,
    val coupon_title: String?,
    val id: String?
)
