/*
 * Carries the total of available points, which may be null.
 */
package com.zalvovel.couponapp.model.response

data class StatusResponseData(
    val total_available_points: Int?
)
