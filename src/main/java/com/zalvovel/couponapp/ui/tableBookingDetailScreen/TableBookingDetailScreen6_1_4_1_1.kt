/*
 * Writes each float it receives into the shared menu scroll state, where the menu section's scroll
 * position is kept.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableFloatState

internal class TableBookingDetailScreen6_1_4_1_1(
    private val scrollToRestaurantMenu: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        scrollToRestaurantMenu.floatValue = it
    }
}
