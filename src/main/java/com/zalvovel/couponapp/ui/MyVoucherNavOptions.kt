/*
 * Used for the booking path to myVouchersRoute. It pushes a new entry and restores state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object MyVoucherNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = false
        p1.restoreState = true
    }
}
