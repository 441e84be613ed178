/*
 * Navigates to the fixed "awaitingBookingScreen" route with no arguments, using
 * AwaitingBookingScreenOptions for that call.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class AwaitingBookingScreenAction(
	private val navController: NavHostController
) : () -> Unit {
	override fun invoke() {
		navController.navigate("awaitingBookingScreen", AwaitingBookingScreenOptions)
	}
}
