/*
 * Holds a nullable list of OpeningHour entries together with a nullable time-interval string.
 */
package com.zalvovel.couponapp.model.response

data class RestarantOpeningHours(

    val opening_hours: List<OpeningHour>?,
    val restaurant_time_interval: String?
)
