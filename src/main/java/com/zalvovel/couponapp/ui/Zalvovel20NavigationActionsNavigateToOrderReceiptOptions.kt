/*
 * Options for the order receipt navigation: a new copy is pushed even if that destination is
 * already on top, and previously saved state is restored.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object Zalvovel20NavigationActionsNavigateToOrderReceiptOptions:
		Function1<NavOptionsBuilder, Unit> {
	override fun invoke(builder: NavOptionsBuilder) {
builder.launchSingleTop = false
builder.restoreState = true
	}
}
