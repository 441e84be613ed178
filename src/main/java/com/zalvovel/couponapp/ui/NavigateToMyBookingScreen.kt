/*
 * Opens the booking screen with the booked flag and the booking id as path segments. For example,
 * true and 42 give myBookingScreen/true/42.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToMyBookingScreen(private val navController: NavHostController) :
    (Boolean, Int) -> Unit {
    override fun invoke(IsBooked: Boolean, bookingId: Int) {
        navController.navigate("myBookingScreen/${IsBooked}/${bookingId}", MyBookingNavOptions)
    }
}
