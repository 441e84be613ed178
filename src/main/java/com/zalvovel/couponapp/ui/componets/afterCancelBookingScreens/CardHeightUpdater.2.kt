/*
 * Function object that writes each reported height into shared Compose state, so anything reading
 * cardHeight sees the latest value.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

private class CardHeightUpdater(
    private val cardHeight: MutableState<Dp>
) : (Dp) -> Unit {

    override fun invoke(height: Dp) {
        cardHeight.value = height
    }
}
