/*
 * Lets the influencer detail route push a new entry on every navigation and restore its saved
 * state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object NavigateToInfluencerDetailOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {

        p1.launchSingleTop = false
        p1.restoreState = true
    }
}
