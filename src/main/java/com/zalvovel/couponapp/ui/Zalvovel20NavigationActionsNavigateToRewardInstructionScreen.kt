/*
 * Navigates to the fixed reward instruction route, which has no arguments, using the matching
 * options object.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToRewardInstructionScreen (
	private val navController: NavHostController
) : Function0<Unit> {
	override fun invoke() {
navController.navigate("rewardInstructionScreen",
	Zalvovel20NavigationActionsNavigateToRewardInstructionScreenOptions
)
	}
}
