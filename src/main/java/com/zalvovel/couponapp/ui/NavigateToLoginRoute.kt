/*
 * Navigates to login with the guest flag as a path segment, such as login/true. The back-stack
 * handling comes from LoginNavOptions.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToLoginRoute(private val navController: NavHostController) :
    (Boolean) -> Unit {
    override fun invoke(isGuestUser: Boolean) {

        navController.navigate("login/$isGuestUser", LoginNavOptions(isGuestUser))
    }
}
