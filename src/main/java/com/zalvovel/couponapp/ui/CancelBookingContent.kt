/*
 * Builds the cancel-booking screen by handing CancelBookingScreenRoute the system UI controller
 * and five callback objects, each wrapping either the navigation actions or the nav controller.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.cancelBookingScreen.CancelBookingScreenRoute
import com.google.accompanist.systemuicontroller.SystemUiController

class CancelBookingContent(
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val previousTableBookingDataState: MutableState<PreviousTableBookingData>,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // New action objects are created on each invocation; only BookTableAction receives the
        // shared previous-booking state, and only PopBackAction uses navController directly.
        CancelBookingScreenRoute(systemUiController,
            BookTableAction(navigationActions, previousTableBookingDataState),
            PopBackAction(navController),
            RestaurantDetailAction(navigationActions),
            PhotoRouteAction(navigationActions),
            MyBookingAction(navigationActions)
        )
    }
}
