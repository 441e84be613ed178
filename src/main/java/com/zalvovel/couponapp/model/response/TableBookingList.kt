/*
 * Holds one table booking as a flat record whose every property is nullable, so callers must
 * null-check each field before use.
 */
package com.zalvovel.couponapp.model.response

/**
 * payment_status is typed Any?, so its runtime type is not fixed; latitude and longitude are
 * strings and need parsing before numeric use.
 */
data class TableBookingList(
    val additional_request: String?,
    val address: String?,
    val booking_date: String?,
    val city: String?,
    val contact_number: String?,
    val id: String?,
    val latitude: String?,
    val location_name: String?,
    val longitude: String?,
    val no_of_people: Int?,
    val occasion: String?,
    val payment_status: Any?,
    val restaurant_banner: String?,
    val restaurant_id: String?,
    val restaurant_logo: String?,
    val restaurant_name: String?,
    val start_time: String?,
    val state: String?,
    val user_id: String?,
    val user_name: String?,
    val cancel_reason: String?,
    val reject_reason: String?,
    val status: Int?,
    val table_number: String?,
    val booking_status: String?
)
