/*
 * Navigates to the fixed "becomeInfluencerRoute" route without arguments, applying
 * BecomeInfluencerScreenOptions to the navigation call.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class BecomeInfluencerScreenAction(
	private val navController: NavHostController
) : () -> Unit {
	override fun invoke() {
		navController.navigate("becomeInfluencerRoute", BecomeInfluencerScreenOptions)
	}
}
