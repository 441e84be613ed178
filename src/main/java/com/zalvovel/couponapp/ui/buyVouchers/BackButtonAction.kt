/*
 * Runs the back callback only while backPressed is false and then sets the flag, so repeated taps
 * invoke it once.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableState

private class BackButtonAction(private val onBackButtonClicked: () -> kotlin.Unit, private val backPressed: MutableState<Boolean>) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (!backPressed.value) {
            onBackButtonClicked()
            backPressed.value = true
        }
    }
}
