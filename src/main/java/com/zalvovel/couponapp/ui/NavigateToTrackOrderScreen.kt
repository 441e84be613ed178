/*
 * Navigates to the bare trackOrder route with no arguments, a route string distinct from the
 * trackOrder/a/b/c paths.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToTrackOrderScreen(private val navController: NavHostController): ()->Unit {
    override fun invoke() {
        navController.navigate(route = "trackOrder", builder = NavigateToTrackOrderScreenOptions)
    }
}
