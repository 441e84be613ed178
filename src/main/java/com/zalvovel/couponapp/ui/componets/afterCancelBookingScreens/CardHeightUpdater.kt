/*
 * Records a measured card height in the shared MutableState first, then passes the same value to
 * the supplied callback.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class CardHeightUpdater(
    private val getCardHeight: (Dp) -> Unit,
    private val cardHeight: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(height: Dp) {
        cardHeight.value = height
        getCardHeight(height)
    }
}
