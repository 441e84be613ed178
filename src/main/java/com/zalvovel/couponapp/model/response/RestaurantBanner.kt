/*
 * Wraps one nullable image string, which is the only field the banner holds.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantBanner(

    val image: String?
)
