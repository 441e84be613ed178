/*
 * Carries one order submission as immutable values with no logic; most amounts are strings, but
 * the contribution and redemption figures are Doubles.
 */
package com.zalvovel.couponapp.model.request

/**
 * No parameter has a default, so callers must pass every field, giving null explicitly for any
 * unused tip, redemption, mode or fee value.
 */
data class AddFoodOrderRequest(
    val app_token: String,
    val coupon_id: String,
    val currency: String,
    val extra_comment: String,
    val language_id: String,
    val order_from: String,
    val payment_method: String,
    val restaurant_id: Int,
    val scheduled_date: String,
    val scheduled_time: String,
    val sub_total: String,
    val tax_amount: String,
    val total_amount: String,
    val coupon_discount:String,
    val is_restaurant_contribution: String,
    val restaurant_contribution_amount: Double,
    val redeem_points: Double?,
    val redeem_amount: Double?,
    val flag_redeem_points: String?,
    val tip_amount: String?,
    val tip_value: String?,
    val tip_type: String?,
    val order_mode: String?,
    val convenience_fees: String?,
    val convenience_amount: String?
)
