/*
 * Holds every field needed to change an existing table booking; none is nullable, so each must be
 * supplied when constructing it.
 */
package com.zalvovel.couponapp.model.request

data class UpdateBookingRequest(
    val app_token: String,
    val booking_date: String,
    val language_id: String,
    val no_of_people: Int,
    val start_time: String,
    val table_booking_id: Int,
    val table_booking_time_interval: String,
    val table_location_id: Int
)
