/*
 * Request fields for one coupon's details; every field is required.
 */
package com.zalvovel.couponapp.model.request

data class GetCouponDetailsRequest(
    val app_token: String,
    val language_id: String,
    val latitude: String,
    val longitude: String,
    val coupon_id: String
)
