/*
 * Wraps a no-argument callback so each invoke() forwards to it unchanged.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

class CancelClickHandler(
    private val onCancelClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancelClick()
    }
}
