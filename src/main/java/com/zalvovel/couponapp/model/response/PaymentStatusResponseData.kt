/*
 * Carries two nullable point counts, earned and total available, together.
 */
package com.zalvovel.couponapp.model.response

data class PaymentStatusResponseData(
    val earned_points: Int?,
    val total_available_points: Int?
)
