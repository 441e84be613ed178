/*
 * Builds a click handler that empties the restaurant cart, pops the "homeScreen" entry and
 * everything above it, then opens login with false.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

fun clearCartAndLoginAction(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
): () -> Unit = {
    restaurantViewModel.clearCart()
    navController.popBackStack("homeScreen", inclusive = true)
    navigationActions.navigateToLogin(false)
}
