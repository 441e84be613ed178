/*
 * A stateless (Boolean) -> Unit callback that ignores its argument.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

private object MyAvailableVoucherUIToggleLambda : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {}
}
