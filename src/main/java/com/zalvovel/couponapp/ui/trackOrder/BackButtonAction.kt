/*
 * Wraps the back-click callback as a function object forwarding each call.
 */
package com.zalvovel.couponapp.ui.trackOrder

internal class BackButtonAction(
    private val onBackBtnClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackBtnClick()
    }
}
