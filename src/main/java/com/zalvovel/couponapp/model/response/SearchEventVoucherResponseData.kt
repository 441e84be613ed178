/*
 * Holds one event voucher entry, with banner, details, counts and vendor fields all nullable.
 */
package com.zalvovel.couponapp.model.response

/**
 * The eight leading properties must be supplied on construction, while the last six default to
 * null when omitted.
 */
data class SearchEventVoucherResponseData(

    val event_banner: String?,
    val event_details: String?,
    val event_popuptitle: String?,
    val id: String?,
    val is_coming_soon: Int?,
    val legal_name: String?,
    val restaurant_logo: String?,
    val title: String?,
    val events: List<EventsList>? = null,
    val event_total_bookings: Int? = null,
    val event_bookingcount: Int? = null,
    val event_availability: Int? = null,
    val vendor_id: String? = null,
    val tnc_list: List<String>? = null
)
