/*
 * Forwards a payments click straight to the onMyPaymentsClicked callback.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class MyPaymentsClick(
    private val onMyPaymentsClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onMyPaymentsClicked()
    }
}
