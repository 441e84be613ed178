/*
 * Navigation options: a new back-stack entry is added even when already on top, restoring saved
 * state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object BookTableSummaryScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = false
        navigate.restoreState = true
    }
}
