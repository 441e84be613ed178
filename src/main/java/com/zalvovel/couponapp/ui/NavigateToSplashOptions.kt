/*
 * Builds the splash navigation options. It pops the back stack up to the graph's start destination
 * and saves the state of the popped entries. If splash is already on top, the existing entry is
 * reused rather than a second one pushed.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class NavigateToSplashOptions(private val navController: NavHostController):(NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // The graph is read when the options run, not when this object is created.
        builder.popUpTo(navController.graph.findStartDestination().id,popUpToBuilder = NavigateToSplashPopUpOptions)
        builder.launchSingleTop = true
        builder.restoreState = true
    }

}
