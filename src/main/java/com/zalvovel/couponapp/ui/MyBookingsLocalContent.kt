/*
 * Supplies the my-bookings view model through a composition local and hands off to
 * TableBookingLocalContent, which adds the table-booking view model and renders
 * ConfirmedBookingRootHost. Implementing the two-argument composable function type lets an
 * instance stand in for content that takes an animated scope and a back-stack entry; the remaining
 * constructor values are passed through untouched.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

class MyBookingsLocalContent(
    private val myBookingsViewModel: MyBookingsViewModel,
    private val tableBookScreenViewModel: TableBookScreenViewModel,
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val navController: NavHostController,

    ) : @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {
    // Each invocation builds a fresh TableBookingLocalContent inside the provider.
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The providers are nested: myBookingScreenViewModel is supplied here and
        // tableBookingViewModel one level in. ConfirmedBookingRootHost therefore sees both locals.
        CompositionLocalProvider(
            myBookingScreenViewModel provides myBookingsViewModel,
            content = { TableBookingLocalContent(
                tableBookScreenViewModel,
                systemUiController,
                navigationActions,
                navController
            )() },
        )
    }

}
