/*
 * Tap handler that ignores the tap offset and clears the current focus.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class TapClearsFocus(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        focusManager.clearFocus()
    }

}
