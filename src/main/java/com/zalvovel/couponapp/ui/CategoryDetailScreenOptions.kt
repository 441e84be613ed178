/*
 * Category-detail navigation settings: a new entry on each call, plus restoring state saved
 * before.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object CategoryDetailScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = false
        navigate.restoreState = true
    }
}
