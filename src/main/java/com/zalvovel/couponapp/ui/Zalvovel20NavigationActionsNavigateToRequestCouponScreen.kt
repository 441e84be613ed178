/*
 * Sends the controller to the fixed requestCoupon route, which takes no arguments, applying its
 * paired options object.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToRequestCouponScreen (
	private val navController: NavHostController
) : Function0<Unit> {
	override fun invoke() {
navController.navigate("requestCoupon",
	Zalvovel20NavigationActionsNavigateToRequestCouponScreenOptions
)
	}
}
