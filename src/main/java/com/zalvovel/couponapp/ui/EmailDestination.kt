/*
 * Supplies the composable content for the email entry destination in a navigation graph. It reads
 * the isGuestUser flag from the back-stack entry's arguments and uses false when the arguments are
 * null. It passes that flag both to the email screen and to the OTP verification navigation that
 * the continue button triggers, while the back button pops one entry.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.extensions.RootNoIntComp
import com.zalvovel.couponapp.ui.emailScreen.EmailScreenRoute
import com.google.accompanist.systemuicontroller.SystemUiController

fun emailDestination(
    systemUiController: SystemUiController,
    navigationActions: Zalvovel20NavigationActions,
    navController: NavHostController
) = @Composable { animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry ->
    val isGuestUser = backStackEntry.arguments?.getBoolean("isGuestUser") ?: false
    RootNoIntComp() {
        // The continue callback forwards the screen's value as it, together with the guest flag;
        // the other two flags are always false.
        EmailScreenRoute(
            isGuestUser = isGuestUser,
            systemUiController = systemUiController,
            continueButtonClicked = {
                navigationActions.navigateToOtpVerificationScreen(
                    it,
                    false,
                    isGuestUser,
                    false
                )
            },
            backButtonClicked = { navController.popBackStack() }
        )
    }
}
