package com.zalvovel.couponapp.ui.eventVoucherScreen

/** The popup fields of a searched event that a confirmed popup hands on. */
data class CouponPopupDataModel(
    val event_id: String?,
    val event_total_bookings: Int?,
    val event_bookingcount: Int?,
    val event_availability: Int?,
    val vendor_id: String?,
    val event_popuptitle: String?,
    val event_details: String?,
    val tnc_list: List<String>?
)
