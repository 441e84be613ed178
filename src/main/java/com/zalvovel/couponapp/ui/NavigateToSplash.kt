/*
 * Navigates to the splash route, building new options from this same controller so they can look
 * up the graph's start destination.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToSplash(private val navController:NavHostController):()->Unit {
    override fun invoke() {
        navController.navigate(route = "splash", builder = NavigateToSplashOptions(navController))
    }

}
