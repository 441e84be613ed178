/*
 * Callback that stores the passed flag in the shared shouldKeyboardOpen state, overwriting any
 * earlier value.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState

internal class KeyboardOpenAction(
    private val shouldKeyboardOpen: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(showKeyboard: Boolean) {
        shouldKeyboardOpen.value = showKeyboard
    }
}
