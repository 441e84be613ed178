/*
 * Mirrors focus changes into a shared Boolean state, showing the software keyboard on gaining
 * focus and hiding it on losing focus.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusKeyboardChangeAction(
    private val focus: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // Set even with a null controller, whose keyboard calls are then skipped.
        focus.value = it.hasFocus
        if (it.hasFocus) {
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }
}
