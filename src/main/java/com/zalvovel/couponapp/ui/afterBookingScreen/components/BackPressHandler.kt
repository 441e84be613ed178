/*
 * Wraps a back-button callback as a function object that also sets a shared Compose state flag.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.runtime.MutableState

private class BackPressHandler(
    private val onBackBtnClick: () -> Unit,
    private val backPressed: MutableState<Boolean>
) : () -> Unit {

    // only the first back press is forwarded
    override fun invoke() {
        if (!backPressed.value) {
            onBackBtnClick()
            // Setting the flag after the callback makes later calls no-ops until the flag is reset
            // elsewhere.
            backPressed.value = true
        }
    }
}
