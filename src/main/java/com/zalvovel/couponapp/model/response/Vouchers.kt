/*
 * Models one entry of VoucherData.vouchers_list; prices and dates stay as strings.
 */
package com.zalvovel.couponapp.model.response

/**
 * All fields are nullable; max_allowed defaults to 0, and description and offer_period default to
 * null.
 */
data class Vouchers(
    val event_id: String?,
    val event_title: String?,
    val expiry_date: String?,
    val extend_hour: Int?,
    val id: String?,
    val max_allowed: Int?= 0,
    val original_price: String?,
    val price: String?,
    val restaurant_logo: String?,
    val title: String?,
    val total_purchased: Int?,
    val voucher_color: String?,
    val voucher_expiry_date_time: String?,
    val voucher_status: String?,
    val updated_at: String?,
    val description: String? = null,
    val offer_period: String? = null
)
