/*
 * Reads two optional arguments from the back stack entry and shows MyBookingsTabContent with them,
 * under the same composition-local view model binding used by the awaiting-booking entry.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel

internal class MyBookingsTabEntry(
    private val myBookingsViewModel: MyBookingsViewModel,
    private val navigationActions: Zalvovel20NavigationActions,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {

        // A missing arguments bundle gives false, and Bundle.getBoolean also returns false for an
        // absent key.
        val isNavigatedFromTableSummaryScreen =
            it.arguments?.getBoolean("isNavigatedFromTableSummaryScreen") ?: false

        // Both a null bundle and a missing key give tab 0.
        val clickedTab = it.arguments?.getInt("clickedTab") ?: 0

        CompositionLocalProvider(myBookingScreenViewModel.provides(myBookingsViewModel)) {
            MyBookingsTabContent(
                clickedTab = clickedTab,
                navigationActions = navigationActions,
                isNavigatedFromTableSummaryScreen = isNavigatedFromTableSummaryScreen,
                navController = navController
            )
        }
    }
}
