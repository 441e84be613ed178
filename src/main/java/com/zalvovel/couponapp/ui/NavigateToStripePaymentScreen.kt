/*
 * Navigates to the fixed stripeRoute path with no arguments, so a destination must be registered
 * under exactly that string.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToStripePaymentScreen(private val navController: NavHostController): ()->Unit {
    override fun invoke() {
        navController.navigate("stripeRoute", builder = NavigateToStripePaymentScreenOptions)
    }
}
