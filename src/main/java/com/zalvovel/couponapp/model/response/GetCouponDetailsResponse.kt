/*
 * Wraps the coupon details payload with a message and status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class GetCouponDetailsResponse(
    val data: GetCouponDetailsResponseData?,
    val message: String?,
    val status: Boolean?
)
