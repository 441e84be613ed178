/*
 * Lets myOrders stack a new entry even when it is already on top, and restore its state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object MyOrdersNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = false
        p1.restoreState = true
    }
}
