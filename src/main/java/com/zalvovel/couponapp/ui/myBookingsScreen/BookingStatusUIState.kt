/*
 * Holds an optional message and whether the booking screen shows it.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

data class BookingStatusUIState(
    val message: String? = null,
    val showMessage: Boolean = false,
)
