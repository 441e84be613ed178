/*
 * Opens myOrders without single-top, so repeated calls stack new copies.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToMyOrders(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("myOrders", MyOrdersNavOptions)
    }
}
