/*
 * Forwards a browse click with the restaurant id read from the shared int state at click time, so
 * later id changes are picked up.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.MutableIntState

private class BrowseClickAdapter(
    private val onBrowseClick: (Int) -> Unit,
    private val restaurantId: MutableIntState
) : () -> Unit {

    override fun invoke() {
        onBrowseClick(restaurantId.intValue)
    }
}
