/*
 * Writes each float it receives into the shared MutableFloatState, so Compose readers of that
 * state recompose with the new offset.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableFloatState

internal class ScrollToRestaurantPhotosSetter(private val scrollToRestaurantPhotosFeatures: MutableFloatState) : (Float) -> Unit {
    override fun invoke(it: Float) {
        scrollToRestaurantPhotosFeatures.floatValue = it
    }
}
