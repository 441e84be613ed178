/*
 * Holds a previous table booking as strings, and every field has a default, so it can be built
 * without arguments.
 */
package com.zalvovel.couponapp.ui

data class PreviousTableBookingData(
    val bookingDay: String = "",
    val noOfPerson: String = "",
    val bookingTime: String = "",
    val seatingOption: String = "",
    val specialRequest: String = "",
    val occasion: String = "",
)
