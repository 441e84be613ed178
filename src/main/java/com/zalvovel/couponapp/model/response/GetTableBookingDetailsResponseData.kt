/*
 * Holds table booking settings; every field is nullable, so readers must handle absent values.
 */
package com.zalvovel.couponapp.model.response

data class GetTableBookingDetailsResponseData(
    val allow_scheduled_delivery: Int?,
    val occasion_filter: List<OccasionFilter>?,
    val preferred_locations: List<PreferredLocation>?,
    val table_booking_time_interval: String?,
    val table_timings_configurations: List<TableTimingsConfiguration>?
)
