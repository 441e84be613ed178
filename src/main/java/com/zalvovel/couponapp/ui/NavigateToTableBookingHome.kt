/*
 * Navigates to the fixed tableBookingHomeRoute path with no arguments, using the matching options
 * object for stack behaviour.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToTableBookingHome(private val navController:NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("tableBookingHomeRoute", builder = NavigateToTableBookingHomeOptions)
    }
}
