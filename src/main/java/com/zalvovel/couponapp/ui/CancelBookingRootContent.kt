/*
 * Wraps the cancel-booking content in RootNoIntComp, forwarding its four constructor values
 * unchanged.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.google.accompanist.systemuicontroller.SystemUiController

class CancelBookingRootContent(
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val previousTableBookingDataState: MutableState<PreviousTableBookingData>,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The lambda constructs a new CancelBookingContent and calls it at once, so the content is
        // built each time RootNoIntComp invokes the lambda.
        RootNoIntComp(
            { CancelBookingContent(
                systemUiController, navigationActions, previousTableBookingDataState, navController
            )() }
        )
    }

}
