/*
 * Zero-argument callback that forwards false to the wrapped onOkClick.
 */
package com.zalvovel.couponapp.ui.cart

class CouponAppliedAlertOk(private val onOkClick: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        onOkClick(false)
    }
}
