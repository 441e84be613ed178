/*
 * Configures a navigation call so it always adds a new entry, even atop itself, and restores saved
 * state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object AwaitingBookingScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = false
        navigate.restoreState = true
    }
}
