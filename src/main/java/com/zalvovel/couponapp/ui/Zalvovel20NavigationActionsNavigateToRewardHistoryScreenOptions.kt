/*
 * Reward history options: launchSingleTop is off, so repeated calls stack entries, while saved
 * state is restored.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object Zalvovel20NavigationActionsNavigateToRewardHistoryScreenOptions:
		Function1<NavOptionsBuilder, Unit> {
	override fun invoke(builder: NavOptionsBuilder) {
builder.launchSingleTop = false
builder.restoreState = true
	}
}
