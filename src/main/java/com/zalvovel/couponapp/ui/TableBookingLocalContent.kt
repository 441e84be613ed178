package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Composable content object that gives ConfirmedBookingRootHost this screen's view model through the
 * tableBookingViewModel local. It is a class, so it can be passed directly as content.
 */
class TableBookingLocalContent(
    private val tableBookScreenViewModel: TableBookScreenViewModel,
    private val systemUiController: SystemUiController,
    private val navigationActions: Zalvovel20NavigationActions,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only code inside this provider gets this instance. Code composed outside it reads the
        // local's default value.
        CompositionLocalProvider(
            tableBookingViewModel provides tableBookScreenViewModel,
            content = { ConfirmedBookingRootHost(
                systemUiController, navigationActions, navController
            )() },
        )
    }

}
