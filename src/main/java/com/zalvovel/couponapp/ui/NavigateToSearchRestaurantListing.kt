/*
 * Navigates to the restaurant listing search route with the Int in the path, so screen type 2
 * gives SearchRestaurantListing/2.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToSearchRestaurantListing(private val navController:NavHostController):(Int)->Unit {
    override fun invoke(screenType: Int) {
        navController.navigate("SearchRestaurantListing/$screenType", builder = NavigateToSearchRestaurantListingOptions)
    }

}
