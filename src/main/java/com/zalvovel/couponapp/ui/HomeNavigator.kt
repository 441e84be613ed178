package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

/** Pops the current entry and navigates to the home screen, removing login from the back stack. */
internal class HomeNavigator(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        navController.navigate("homeScreen") {
            // Clears login and everything above it; single-top avoids a second home entry on top.
            popUpTo("login") { inclusive = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
