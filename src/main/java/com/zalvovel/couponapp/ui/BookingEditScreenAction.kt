/*
 * Navigates to the route "bookTableEditScreen" with no arguments, applying
 * BookingEditScreenOptions to that navigation.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class BookingEditScreenAction(
	private val navController: NavHostController
) : () -> Unit {
	override fun invoke() {
		navController.navigate("bookTableEditScreen", BookingEditScreenOptions)
	}
}
