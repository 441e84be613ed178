/*
 * Cart navigation options: duplicates stack on the back stack, and saved state is restored.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object CartScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = false
        navigate.restoreState = true
    }
}
