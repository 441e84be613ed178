/*
 * Invoked as a two-argument function, it sends the held controller to the order receipt route
 * using the matching options object.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToOrderReceipt (
	private val navController: NavHostController
) : Function2<Boolean, String, Unit> {
	override fun invoke(flag: Boolean, orderStatus: String) {
// Both values are placed into the path by string interpolation; for example, true and "paid" give
// orderReceipt/true/paid.
navController.navigate("orderReceipt/${flag}/${orderStatus}",
	Zalvovel20NavigationActionsNavigateToOrderReceiptOptions
)
	}
}
