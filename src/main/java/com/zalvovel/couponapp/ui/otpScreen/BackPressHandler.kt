/*
 * Forwards a back press to the given callback once, guarded by a shared Compose state flag.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.runtime.MutableState

internal class BackPressHandler(
    private val backButtonClicked: () -> Unit,
    private val backPressed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only forward the first back press
        if (!backPressed.value) {
            backButtonClicked()
            // Nothing here resets the flag, so every later press is ignored.
            backPressed.value = true
        }
    }

}
