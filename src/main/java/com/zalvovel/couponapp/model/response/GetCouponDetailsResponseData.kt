/*
 * Groups a coupon's details, usage guide and rule strings, each nullable.
 */
package com.zalvovel.couponapp.model.response

data class GetCouponDetailsResponseData(
    val coupon_details: CouponDetails?,
    val how_to_use: HowToUse?,
    val coupon_rules: List<String>?
)
