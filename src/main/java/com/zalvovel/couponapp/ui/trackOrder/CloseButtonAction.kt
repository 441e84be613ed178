/*
 * Wraps the close-click callback as a function object forwarding each call unchanged.
 */
package com.zalvovel.couponapp.ui.trackOrder

internal class CloseButtonAction(
    private val onCloseButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseButtonClick()
    }
}
