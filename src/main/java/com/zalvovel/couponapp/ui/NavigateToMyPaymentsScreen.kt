/*
 * Opens myPaymentsRoute, which pushes a new entry on each call and restores any saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToMyPaymentsScreen(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("myPaymentsRoute", MyPaymentsNavOptions)
    }
}
