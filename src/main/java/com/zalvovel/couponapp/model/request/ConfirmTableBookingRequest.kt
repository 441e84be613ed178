/*
 * Groups the ten values of a table booking confirmation in one data class; none has a default, so
 * each must be given.
 */
package com.zalvovel.couponapp.model.request

data class ConfirmTableBookingRequest(
    val additional_request : String,
    val app_token : String,
    val booking_date : String,
    val language_id : String,
    val no_of_people : Int,
    val occasion : String,
    val restaurant_id : String,
    val start_time : String,
    val table_booking_time_interval : String,
    val table_location_id : String
)
