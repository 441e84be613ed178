package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Options for the three-segment order tracking route: if that destination is already on top, it is
 * reused, and saved state is restored.
 */
internal object NavigateToTrackOrderOptions:(NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }

}
