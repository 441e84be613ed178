/*
 * Lets each notification route push a new entry, even a duplicate, and restore its saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object NotificationNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = false
        p1.restoreState = true
    }
}
