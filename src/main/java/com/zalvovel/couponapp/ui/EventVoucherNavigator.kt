/*
 * Invoked as a no-argument function to push the event voucher screen, sharing one companion
 * NavOptions across all instances of this class.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the event voucher screen route. */
internal class EventVoucherNavigator(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("eventVoucherScreen", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
