/*
 * Wraps a close callback so that invoking this object simply forwards to it.
 */
package com.zalvovel.couponapp.ui.buyVouchers

internal class MaxCartLimitDismiss(private val shouldDialogClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        shouldDialogClose()
    }
}
