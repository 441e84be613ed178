/*
 * Navigates to the restaurant listing route, writing the flag and an integer into the path.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class Zalvovel20NavigationActionsNavigateToRestaurantListing (
	private val navController: NavHostController
) : Function2<Boolean, Int, Unit> {
	override fun invoke(flag: Boolean, value: Int) {
// The Int is written in decimal, so false and 3 produce RestaurantListing/false/3.
navController.navigate("RestaurantListing/${flag}/${value}",
	Zalvovel20NavigationActionsNavigateToRestaurantListingOptions
)
	}
}
