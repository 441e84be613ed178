/*
 * Holds the money and points figures of one order as an immutable data class, with no logic of its
 * own.
 */
package com.zalvovel.couponapp.model.response

/**
 * Every property is nullable; amounts are String, and only the earned and available points are
 * Int.
 */
data class OrderAmountDetail(
    val coupon_amount: String?,
    val coupon_discount: String?,
    val order_id: String?,
    val sub_total: String?,
    val tax_amount: String?,
    val tax_rate: String?,
    val total_amount: String?,
    val transaction_id: String?,
    val redeem_amount: String?,
    val redeem_points: String?,
    val contribution_amount: String?,
    val earned_points: Int?,
    val total_available_points: Int?,
    val tip_amount: String?,
    val tip_value: String?,
    val tip_type: String?,
    val order_mode: String?,
    val convenience_fees: String?,
    val convenience_amount: String?,
    val refunded_amount: String?
)
