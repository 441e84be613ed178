/*
 * Writes each float it receives into the walk-in offers scroll state, which the options tab later
 * reads.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableFloatState

internal class ScrollToWalkInOffersSetter(private val scrollToWalkInOffers: MutableFloatState) : (Float) -> Unit {
    override fun invoke(it: Float) {
        scrollToWalkInOffers.floatValue = it
    }
}
