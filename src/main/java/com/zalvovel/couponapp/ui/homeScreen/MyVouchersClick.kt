/*
 * Forwards a vouchers click straight to the onMyVouchersClicked callback.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class MyVouchersClick(
    private val onMyVouchersClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onMyVouchersClicked()
    }
}
