/*
 * Used when the vouchers screen is opened without a booking. It pushes a new entry and restores
 * saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object MyVoucherFallbackNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = false
        p1.restoreState = true
    }
}
