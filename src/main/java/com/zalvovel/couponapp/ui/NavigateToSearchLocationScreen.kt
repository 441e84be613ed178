/*
 * Navigates to the location search route with the Boolean as a path segment, so true gives
 * searchLocationScreen/true.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToSearchLocationScreen(private val navController: NavHostController): (Boolean)->Unit {
    override fun invoke(needToReload: Boolean) {
        navController.navigate("searchLocationScreen/$needToReload", builder = NavigateToSearchLocationScreenOptions)
    }
}
