/*
 * Opens the orderSuccess route, which adds a new entry on each call and restores any saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToOrderFinishScreen(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("orderSuccess",OrderFinishNavOptions)
    }
}
