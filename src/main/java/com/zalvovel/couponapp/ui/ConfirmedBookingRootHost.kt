/*
 * Shows the confirmed-booking screen with the same callback wiring as the awaiting-booking entry:
 * back and cancel pop the back stack, and the other clicks go through Zalvovel20NavigationActions.
 * Unlike that entry, it takes no scope or back stack entry and provides no view model through a
 * composition local, so it fits where a parameterless composable is expected.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.ui.afterBookingScreen.ConfirmedBookingScreenRoute
import com.google.accompanist.systemuicontroller.SystemUiController

internal class ConfirmedBookingRootHost(
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RootNoIntComp {
            ConfirmedBookingScreenRoute(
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
                }
            )
        }
    }
}
