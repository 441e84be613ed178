/*
 * Navigates to the fixed TableBookingRestaurantListing path with no arguments, applying the
 * matching options object when the entry is pushed.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToTableRestaurantListing(private val navController: NavHostController):()->Unit {
    override fun invoke() {
        navController.navigate("TableBookingRestaurantListing",builder = NavigateToTableRestaurantListingOptions)
    }
}
