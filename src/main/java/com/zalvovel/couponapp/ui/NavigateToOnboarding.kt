/*
 * Opens onboarding with the login flag in the path. When the flag is true, the current entry is
 * popped first so that onboarding replaces it.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController

internal class NavigateToOnboarding(private val navController: NavHostController) : (Boolean) -> Unit {
    override fun invoke(IsLogin: Boolean) {
        if (IsLogin) navController.popBackStack()
        navController.navigate("onboarding/$IsLogin",OnboardingNavOptions)
    }
}
