/*
 * Opens the search event voucher destination from a plain function object. Each call pushes a new
 * back-stack entry and asks Navigation to restore any state saved earlier for that route.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class NavigateToSearchEventVoucherScreen(private val navController:NavHostController): ()->Unit {
    override fun invoke() {
        navController.navigate("SearchEventVoucherScreenRoute", builder = NavigateToSearchEventVoucherScreenOptions)
    }

}

/**
 * Private to this file, so only the class above can pass these options.
 */
private object NavigateToSearchEventVoucherScreenOptions:(NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = false
        builder.restoreState = true
    }

}
