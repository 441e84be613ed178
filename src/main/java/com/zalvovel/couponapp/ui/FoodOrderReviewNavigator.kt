package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

/** Navigates to the food order review route with restaurant and order identifiers. */
internal class FoodOrderReviewNavigator(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(restaurantId: String, orderID: String) {
        // The ids fill two path segments in this order, e.g. "foodOrderReviewRoute/r1/o9"; an id
        // must not contain "/".
        navController.navigate("foodOrderReviewRoute/$restaurantId/$orderID", navOptions)
    }

    private companion object {
        val navOptions = navOptions {
            launchSingleTop = false
            restoreState = true
        }
    }
}
