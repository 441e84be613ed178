/*
 * Describes one live event, with its banner, details and restaurant logo.
 */
package com.zalvovel.couponapp.model.response

data class LiveEvent(
    val event_banner: String?,
    val event_details: String?,
    val event_popuptitle: String?,
    val id: String?,
    val is_coming_soon: Int?,
    val legal_name: String?,
    val restaurant_logo: String?,
    val title: String?,
    val event_checkout_required: Int? = null,
    val mobile_number_digest: String? = null,
    val eventVouchers: List<Vouchers>? = null
)
