/*
 * Runs onBackButtonClicked at most once, until other code resets the shared backPressed flag to
 * false.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.compose.runtime.MutableState

internal class BackPressClick(
    private val onBackButtonClicked: () -> Unit,
    private val backPressed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!backPressed.value) {
            onBackButtonClicked()
            // The flag is set only after the callback returns, so a callback that throws leaves it
            // false.
            backPressed.value = true
        }
    }
}
