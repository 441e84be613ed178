/*
 * Navigates to "cart/<flag>", so true gives "cart/true", using CartScreenOptions for the push.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class CartScreenAction(
	private val navController: NavHostController
) : Function1<Boolean, Unit> {
	override fun invoke(flag: Boolean) {
		navController.navigate("cart/$flag", CartScreenOptions)
	}
}
