/*
 * Restaurant detail options allow a repeated top entry and ask the controller to restore saved
 * state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object Zalvovel20NavigationActionsNavigateToRestaurantDetailScreenOptions:
		Function1<NavOptionsBuilder, Unit> {
	override fun invoke(builder: NavOptionsBuilder) {
builder.launchSingleTop = false
builder.restoreState = true
	}
}
