/*
 * Pushes the favourite screen whenever invoked; restoreState in the shared companion options lets
 * saved state for that destination come back.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the favourite screen route. */
internal class FavouriteNavigator(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("favouriteScreenRoute", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
