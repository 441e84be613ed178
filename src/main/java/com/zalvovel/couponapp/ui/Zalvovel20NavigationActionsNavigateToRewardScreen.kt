/*
 * Sends the controller to the plain rewardScreen route with no arguments, applying its paired
 * options.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToRewardScreen (
	private val navController: NavHostController
) : Function0<Unit> {
	override fun invoke() {
navController.navigate("rewardScreen",
	Zalvovel20NavigationActionsNavigateToRewardScreenOptions
)
	}
}
