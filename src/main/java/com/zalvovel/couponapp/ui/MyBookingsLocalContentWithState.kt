/*
 * Sets up the same two locals as the confirmed-booking path, but for cancel booking: it provides
 * the my-bookings view model, then hands off to TableBookingLocalContentWithState, which adds the
 * table-booking view model and builds the cancel screen. It also threads the previous-booking
 * state holder down this chain, the same instance reaching BookTableAction, so booking details
 * written there are visible to whoever holds this state.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

class MyBookingsLocalContentWithState(
    private val myBookingsViewModel: MyBookingsViewModel,
    private val tableBookScreenViewModel: TableBookScreenViewModel,
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val previousTableBookingDataState: MutableState<PreviousTableBookingData>,
    private val navController: NavHostController
) : @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Because the my-bookings local is outermost, both locals are in scope for everything
        // composed under CancelBookingRootContent.
        CompositionLocalProvider(
            myBookingScreenViewModel provides myBookingsViewModel,
            content = { TableBookingLocalContentWithState(
                tableBookScreenViewModel,
                systemUiController,
                navigationActions,
                previousTableBookingDataState,
                navController
            )() },
        )
    }

}
