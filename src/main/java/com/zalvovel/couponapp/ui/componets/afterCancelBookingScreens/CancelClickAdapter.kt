/*
 * Adapts the cancel callback into a function object that forwards each call unchanged.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

private class CancelClickAdapter(
    private val onCancelClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onCancelClick()
    }
}
