/*
 * Request fields for a booking list, filtered by booking status and language.
 */
package com.zalvovel.couponapp.model.request

data class GetBookingListRequest(
    val app_token: String,
    val booking_status: String,
    val language_id: String
)
