/*
 * Returns seven day entries, Monday through Sunday, each with the same "8 am - 11 pm" text; the
 * times are display strings and are never parsed.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.data

fun getOpeningHoursList(): List<OpeningHours> {
    return listOf(
        OpeningHours("Monday", "8 am - 11 pm"),
        OpeningHours("Tuesday", "8 am - 11 pm"),
        OpeningHours("Wednesday", "8 am - 11 pm"),
        OpeningHours("Thursday", "8 am - 11 pm"),
        OpeningHours("Friday", "8 am - 11 pm"),
        OpeningHours("Saturday", "8 am - 11 pm"),
        OpeningHours("Sunday", "8 am - 11 pm")
    )
}
