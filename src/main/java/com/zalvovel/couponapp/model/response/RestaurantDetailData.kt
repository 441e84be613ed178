/*
 * Groups one restaurant's opening hours, coupons, details and outlets; any group may be null.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantDetailData(
    val restarant_opening_hours: RestarantOpeningHours?,
    val restaurant_coupons: List<RestaurantCoupon>?,
    val restaurant_details: RestaurantDetails?,
    val restaurant_outlets: List<RestaurantOutlet>?
    )
