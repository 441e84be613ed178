/*
 * Navigates to the restaurant detail route with the restaurant id and banner id as two path
 * segments.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToRestaurantDetailScreen (
	private val navController: NavHostController
) : Function2<String, String, Unit> {
	override fun invoke(
		restaurantId: String,
		bannerId: String
	) {
// For example, "r1" and "b2" give restaurantDetail/r1/b2; swapping the arguments would swap the
// segments.
navController.navigate("restaurantDetail/${restaurantId}/${bannerId}",
	Zalvovel20NavigationActionsNavigateToRestaurantDetailScreenOptions
)
	}
}
