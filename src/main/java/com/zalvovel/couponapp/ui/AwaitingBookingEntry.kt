/*
 * Shows the awaiting-booking screen as a navigation destination, with the shared
 * MyBookingsViewModel supplied through a composition local rather than as a parameter. Each screen
 * callback becomes a navigation step: back and cancel pop the back stack, while manage, browse and
 * image clicks go through Zalvovel20NavigationActions. The class is itself a composable function
 * type taking the animation scope and back stack entry, so an instance can be used wherever
 * destination content of that shape is expected.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.ui.AfterAwaitingBookingScreenRoute.AwaitingBookingScreenRoute
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

internal class AwaitingBookingEntry(
    private val myBookingsViewModel: MyBookingsViewModel,
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {

        // Binds myBookingScreenViewModel to the injected view model for everything composed inside
        // this block, so nested content can read it without a parameter.
        CompositionLocalProvider(myBookingScreenViewModel.provides(myBookingsViewModel)) {
            RootNoIntComp {
                // Browse passes the clicked value as a string together with the literal "id". Back
                // and cancel both pop exactly one entry, so they behave the same.
                AwaitingBookingScreenRoute(
                    systemUiController = systemUiController,
                    onManageBookingBtnClick = { navigationActions.navigateToBookingEditScreen.invoke() },
                    onBackBtnClick = {
                        navController.popBackStack()
                    },
                    onBrowseClick = {
                        navigationActions.navigateToRestaurantDetailScreen.invoke(it.toString(), "id")
                    },
                    onImageClick = {
                        navigationActions.navigateToBookingStatusPhotoScreenRoute.invoke(
                            it
                        )
                    },
                    onCancelClick = {
                        navController.popBackStack()
                    })
            }
        }
    }
}
