/*
 * Turns a (Boolean) OK callback into a no-argument click handler that always passes false.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

internal class ScrollableAlertOkClick(private val onOKClick: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onOKClick(false)
}
