package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/*
    stores the measured card height and passes it on to the caller
 */
private class CardHeightChangeListener(
    private val getCardHeight: (Dp) -> Unit,
    private val cardHeight: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(height: Dp) {
        // Written before getCardHeight runs, so reading cardHeight inside that callback returns
        // the new height.
        cardHeight.value = height
        getCardHeight(height)
    }
}
