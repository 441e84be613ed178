/*
 * Supplies a stateless no-op callback; invoking it has no effect.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

private object MyAvailableVoucherUIDismissLambda : () -> Unit {
    override fun invoke() {}
}
