/*
 * Holds a cart summary: tax, coupon, subtotal, total, tip, convenience-fee and redeem-point
 * amounts, plus line items, restaurant details, opening hours and coupons. Every property is
 * nullable, so callers must handle null for each value.
 */
package com.zalvovel.couponapp.model.response

/**
 * Amount types are mixed (Float, Double, String). Tip and convenience values must be parsed before
 * arithmetic. Equality and copy use all 25 properties.
 */
data class GetCartDetailsResponseData(
    val tax_type: String?,
    val tax_amount: Float?,
    val tax_rate: String?,
    val coupon_id: String?,
    val coupon_discount: Double?,
    val subtotal: Double?,
    val total: Float?,
    val update_cart: Boolean?,
    val cart_message: String?,
    val cart_details: List<CartDetail>?,
    val restaurant_details: CartRestaurantDetails?,
    val restarant_opening_hours: CartRestarantOpeningHours?,
    val restaurant_coupons: List<CartRestaurantCoupon>?,
    val replace_restaurant: Boolean?,
    val is_restaurant_contribution: String?,
    val redeem_points: Double?,
    val redeem_amount: Double?,
    val flag_redeem_points: String?,
    val restaurant_contribution_amount: Double?,
    val tip_amount: String?,
    val tip_value: String?,
    val tip_type: String?,
    val convenience_fees: String?,
    val convenience_amount: String?,
    val offer_subtotal: Double?
)
