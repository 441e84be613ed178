/*
 * Suspends for 500 ms, then requests focus on the given requester only when shouldKeyboardOpen is
 * true; being a suspend function, it must be called from a coroutine.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal class FocusRequestDelay(
    private val shouldKeyboardOpen: Boolean,
    private val focusRequester: FocusRequester
) {
    suspend fun requestFocusAfterDelay() {
        // Wait for half a second
        delay(500L)

        // Now request focus
        if (shouldKeyboardOpen) {
            focusRequester.requestFocus()
        }
    }
}
