/*
 * The booking-list answer: status, message and one page of bookings.
 */
package com.zalvovel.couponapp.model.response

data class GetBookingListResponse(
    val data: GetBookingListResponseData?,
    val message: String?,
    val status: Boolean?
)
