/*
 * Pairs the points earned with the total available points, both as nullable integers.
 */
package com.zalvovel.couponapp.model.response

data class ReviewResponseData(
    val earned_points: Int?,
    val total_available_points: Int?
)
