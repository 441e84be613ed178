/*
 * A callback object that does nothing when invoked and returns Unit.
 */
package com.zalvovel.couponapp.ui.buyVouchers

internal object MaxCartLimitAlertNoOp : () -> Unit {
    override fun invoke() = Unit
}
