/*
 * Provides the table-booking view model through the tableBookingViewModel local and composes
 * CancelBookingRootContent beneath it, passing the previous-booking state holder down so the
 * cancel screen's book action can write into it.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

/*cancel booking starts*/
class TableBookingLocalContentWithState(
    private val tableBookScreenViewModel: TableBookScreenViewModel,
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val previousTableBookingDataState: MutableState<PreviousTableBookingData>,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any reader of tableBookingViewModel under CancelBookingRootContent gets this view model
        // only because it is composed inside this provider.
        CompositionLocalProvider(
            tableBookingViewModel provides tableBookScreenViewModel,
            content = { CancelBookingRootContent(
                systemUiController,
                navigationActions,
                previousTableBookingDataState,
                navController
            )() },
        )
    }

}
