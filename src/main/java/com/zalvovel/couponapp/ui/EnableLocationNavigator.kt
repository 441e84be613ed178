package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the enable location screen with the given boolean argument. */
internal class EnableLocationNavigator(
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        // The flag is written as "true" or "false", e.g. "enableLocationScreen/false".
        navController.navigate("enableLocationScreen/$flag", navOptions)
    }

    private companion object {
        /**
         * Not single-top, so each call stacks another entry.
         */
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
