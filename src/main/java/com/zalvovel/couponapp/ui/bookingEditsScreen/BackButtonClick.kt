/*
 * Wraps a back-press callback as a function object and forwards each call unchanged.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

internal class BackButtonClick (private val onBackBtnClicked: () -> Unit) : () -> Unit{
    override fun invoke() {
        onBackBtnClicked()
    }
}
