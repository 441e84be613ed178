/*
 * Wraps a back-button callback as a function object, and invoking it just forwards to that
 * callback.
 */
package com.zalvovel.couponapp.ui.orderReceipt

class OrderReceiptBackClick(private val onBackBtnClick: () -> Unit)  : () -> Unit {
    override fun invoke(){
        onBackBtnClick.invoke()
    }
}
