/*
 * Builds the composable content for a navigation destination that renders the orders list through
 * MyOrdersRoute. The given RestaurantViewModel is provided through the restaurantDetailViewModel
 * composition local, so composables inside this content can read it. Each list callback maps to
 * one navigation action: back pops the stack, while list items open tracking, a receipt,
 * restaurant detail or the review screen.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.ui.myOrdersScreen.MyOrdersRoute
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

fun restaurantDetailDestination(
    restaurantViewModel: RestaurantViewModel,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions
) = @Composable { animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry ->
    CompositionLocalProvider(restaurantDetailViewModel provides restaurantViewModel) {
        // The ongoing-item callback passes only fixed values to tracking. The receipt and
        // restaurant-detail callbacks forward their argument, and restaurant detail always gets
        // the literal "id" as its second argument.
        RootNoIntComp() {
            // The trailing lambda takes the restaurant and order IDs and opens the review screen
            // for that order. An ongoing order opens its tracking, a completed one its receipt.
            MyOrdersRoute(
                onBackBtnClick = popBackStackAction(navController),
                onOngoingItemClick = { navigationActions.navigateToTrackOrder(false, false, "false") },
                onCompleteItemClick = { navigationActions.navigateToOrderReceipt(false, it) },
                navigateToRestaurantDetail = {
                    navigationActions.navigateToRestaurantDetailScreen(it, "id")
                }
            ) { restaurantId: String, orderId: String ->
                navigationActions.navigateToFoodOrderReviewScreen(
                    restaurantId,
                    orderId
                )
            }
        }
    }
}
