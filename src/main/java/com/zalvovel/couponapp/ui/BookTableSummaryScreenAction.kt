/*
 * Opens the argument-free "bookTableSummaryScreen" route through the held controller, configured
 * by BookTableSummaryScreenOptions for the push.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class BookTableSummaryScreenAction(
	private val navController: NavHostController
) : () -> Unit {
	override fun invoke() {
		navController.navigate("bookTableSummaryScreen", BookTableSummaryScreenOptions)
	}
}
