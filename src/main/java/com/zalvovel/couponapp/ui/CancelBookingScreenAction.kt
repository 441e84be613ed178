/*
 * Navigates to the fixed "cancelBookingScreen" route without arguments, configured by
 * CancelBookingScreenOptions for the push.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class CancelBookingScreenAction(
	private val navController: NavHostController
) : () -> Unit {
	override fun invoke() {
		navController.navigate("cancelBookingScreen", CancelBookingScreenOptions)
	}
}
