/*
 * Stores each received position in the shared about-restaurant scroll state so a caller can read
 * it later.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableFloatState

internal class TableBookingDetailScreen6_1_6_1_1_1(
    private val scrollToAboutRestaurant: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(position: Float) {
        scrollToAboutRestaurant.floatValue = position
    }
}
