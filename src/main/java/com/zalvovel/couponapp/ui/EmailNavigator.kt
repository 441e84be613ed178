/*
 * Exposes email screen navigation as a function taking a Boolean; the flag becomes the last route
 * segment, for example emailScreen/true.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the email screen with the given boolean argument. */
internal class EmailNavigator(
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        navController.navigate("emailScreen/$flag", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            // False lets repeated calls push duplicate entries.
            launchSingleTop = false
            restoreState = true
        }
    }
}
