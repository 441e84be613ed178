/*
 * Options for the location search route: push a new entry even when one is already on top, and
 * restore saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object NavigateToSearchLocationScreenOptions:(NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = false
        builder.restoreState = true
    }

}
