/*
 * Sends the controller to the argument-free reward history route with its paired options, adding a
 * new back stack entry.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToRewardHistoryScreen (
	private val navController: NavHostController
) : Function0<Unit> {
	override fun invoke() {
navController.navigate("rewardHistoryScreen",
	Zalvovel20NavigationActionsNavigateToRewardHistoryScreenOptions
)
	}
}
