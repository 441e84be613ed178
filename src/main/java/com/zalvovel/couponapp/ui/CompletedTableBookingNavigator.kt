/*
 * Acts as a plain function that callers invoke to push the completed table booking screen onto the
 * NavHostController's back stack.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the completed table booking route. */
internal class CompletedTableBookingNavigator(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("completedTableBookingScreen", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            // False, so repeated calls stack duplicate entries.
            launchSingleTop = false
            restoreState = true
        }
    }
}
