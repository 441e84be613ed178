/*
 * Holds a coupon's id, code, title and description, all nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class CartRestaurantCoupon(
        val id: String?,
        val coupon_code: String?,
        val coupon_title: String?,
        val coupon_description: String?
)
