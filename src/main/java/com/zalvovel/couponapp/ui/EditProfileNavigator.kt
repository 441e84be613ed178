/*
 * Pushes the edit profile screen when invoked as a function, using one NavOptions built in the
 * companion object and shared by all instances.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

internal class EditProfileNavigator(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("editProfile", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
