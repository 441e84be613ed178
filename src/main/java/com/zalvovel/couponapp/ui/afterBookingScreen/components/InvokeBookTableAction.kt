/*
 * Function object that forwards each invocation to the wrapped book-table click callback.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

class InvokeBookTableAction(private val onBookTableBtnClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onBookTableBtnClick.invoke()
    }
}
