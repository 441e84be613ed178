/*
 * Turns a (Boolean) cancel callback into a no-argument click handler that always passes false.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

internal class ScrollableAlertCancelClick(private val onCancelClick: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onCancelClick(false)
}
