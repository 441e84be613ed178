/*
 * Navigates to the review route, appending the single string argument as the only path segment,
 * e.g. ReviewUsRoute/42.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToReviewUsScreen (
	private val navController: NavHostController
) : Function1<String, Unit> {
	override fun invoke(it: String) {
navController.navigate("ReviewUsRoute/${it}",
	Zalvovel20NavigationActionsNavigateToReviewUsScreenOptions
)
	}
}
