/*
 * Pushes the food order coupon screen when invoked as a function, with shared options that allow
 * duplicate entries and restore saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the food order coupon route. */
internal class FoodOrderCouponNavigator(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("foodOrderCouponRoute", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
