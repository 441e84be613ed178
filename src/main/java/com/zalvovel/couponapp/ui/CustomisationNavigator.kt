/*
 * Turns a boolean into a route path segment and pushes the customisation screen, reusing one
 * NavOptions held by the companion object.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the customisation route with the given boolean argument. */
internal class CustomisationNavigator(
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        // The Boolean renders as "true" or "false" inside the route.
        navController.navigate("customisation/$flag", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
