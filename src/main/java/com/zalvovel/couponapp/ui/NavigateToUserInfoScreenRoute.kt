/*
 * Navigates to the user info route with both Booleans as path segments in order, so (false, true)
 * gives userInfo/false/true.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToUserInfoScreenRoute (private val navController: NavHostController): (Boolean,Boolean)->Unit {
    override fun invoke(refStatus: Boolean,isFromDineInScreen:Boolean) {
        navController.navigate("userInfo/$refStatus/$isFromDineInScreen", builder = NavigateToUserInfoScreenRouteOptions)
    }
}
