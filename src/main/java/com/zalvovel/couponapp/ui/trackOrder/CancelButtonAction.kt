/*
 * Exposes the cancel-click callback as a function object that forwards every invocation.
 */
package com.zalvovel.couponapp.ui.trackOrder

internal class CancelButtonAction(
    private val onCancelButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCancelButtonClick()
    }
}
