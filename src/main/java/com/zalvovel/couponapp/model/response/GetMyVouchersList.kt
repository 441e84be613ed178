/*
 * One voucher record that links its event, order, payment and QR data with its price and expiry,
 * and every field is nullable.
 */
package com.zalvovel.couponapp.model.response

/**
 * voucher_price and both expiry fields are plain strings, so any arithmetic or date comparison
 * must parse them first.
 */
data class GetMyVouchersList(
    val created_at: String?,
    val event_id: String?,
    val event_timezone: String?,
    val event_title: String?,
    val extend_hour: Int?,
    val id: String?,
    val meal_on_us_won: Int?,
    val order_id: String?,
    val payment_id: String?,
    val qr_code: String?,
    val qr_code_string: String?,
    val restaurant_logo: String?,
    val user_id: String?,
    val voucher_color: String?,
    val voucher_expiry_date: String?,
    val voucher_expiry_date_time: String?,
    val voucher_id: String?,
    val voucher_name: String?,
    val voucher_price: String?,
    val voucher_status: Int?,
    val updated_at: String?
)
