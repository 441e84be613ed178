/*
 * Pairs a chosen booking time with its interval, both as strings with defaults.
 */
package com.zalvovel.couponapp.ui

data class SelectedTableBookingTime(
    val time: String = "",
    val interval: String = "",
)
