/*
 * Stores each float it receives into the reviews scroll state, the same state the reviews section
 * writes its position to.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableFloatState

internal class TableBookingDetailScreen6_1_5_1_1(
    private val scrollToRestaurantReviews: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        scrollToRestaurantReviews.floatValue = it
    }
}
