/*
 * Forwards each invocation straight to the wrapped back-button callback.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

/* LAMBDA */
private class BackBtnClickLambda(private val onBackBtnClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onBackBtnClick()
    }
}
