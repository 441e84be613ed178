package com.zalvovel.couponapp.ui.myBookingsScreen

import java.text.SimpleDateFormat

/**
 * A booking date "yyyy-MM-dd" as the weekday and date, e.g. "2026-03-05" gives "Thursday, Mar 05,
 * 2026", in the default locale. Text that does not parse is returned unchanged.
 */
fun String.formatDate(): String {
    return try {
        SimpleDateFormat("EEEE, MMM dd, yyyy").format(SimpleDateFormat("yyyy-MM-dd").parse(this)!!)
    } catch (e: Exception) {
        this
    }
}

/**
 * The weekday name of a booking date "yyyy-MM-dd" in the default locale, e.g. "Thursday"; null when
 * the date does not parse.
 */
fun getWeekday(date: String): String? {
    return try {
        SimpleDateFormat("EEEE").format(SimpleDateFormat("yyyy-MM-dd").parse(date)!!)
    } catch (e: Exception) {
        null
    }
}
