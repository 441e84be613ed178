/*
 * Opens myAccount with options that push a fresh copy and restore any saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToMyAccountScreen(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("myAccount", MyAccountNavOptions)
    }
}
