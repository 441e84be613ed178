/*
 * Reward screen options push a fresh entry even when already on top, and restore saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object Zalvovel20NavigationActionsNavigateToRewardScreenOptions:
		Function1<NavOptionsBuilder, Unit> {
	override fun invoke(builder: NavOptionsBuilder) {
builder.launchSingleTop = false
builder.restoreState = true
	}
}
