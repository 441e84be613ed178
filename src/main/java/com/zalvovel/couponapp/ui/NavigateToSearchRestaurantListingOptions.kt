/*
 * Options for the restaurant listing search route: always push a new entry, even over an identical
 * top entry, and restore saved state.
 */
package com.zalvovel.couponapp.ui

import androidx.navigation.NavOptionsBuilder

internal object NavigateToSearchRestaurantListingOptions:(NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = false
        builder.restoreState = true
    }

}
