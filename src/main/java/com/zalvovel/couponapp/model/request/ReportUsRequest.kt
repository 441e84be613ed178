/*
 * Groups a report's email, issue and feedback with coordinates and the coupon and restaurant ids,
 * all strings.
 */
package com.zalvovel.couponapp.model.request

data class ReportUsRequest(
    val app_token: String,
    val coupon_id: String,
    val email: String,
    val feedback: String,
    val issue: String,
    val latitude: String,
    val longitude: String,
    val restaurant_id: String,
)
