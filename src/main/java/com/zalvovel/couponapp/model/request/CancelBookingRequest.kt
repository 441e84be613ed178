/*
 * Holds the fields for cancelling a table booking, which is identified by its integer
 * table_booking_id.
 */
package com.zalvovel.couponapp.model.request

data class CancelBookingRequest(
    val app_token:String,
    val booking_status:String,
    val cancel_reason:String,
    val language_id:String,
    val table_booking_id:Int
)
