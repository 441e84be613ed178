/*
 * Pairs a time interval string with a nullable list of CartOpeningHour entries.
 */
package com.zalvovel.couponapp.model.response

data class CartRestarantOpeningHours(
        val restaurant_time_interval: String?,
        val opening_hours: List<CartOpeningHour>?
    )
