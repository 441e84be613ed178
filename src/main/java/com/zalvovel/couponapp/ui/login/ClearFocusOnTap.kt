/*
 * Clears keyboard focus from whichever element holds it each time a tap is delivered.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    /**
     * The tap position is not used.
     */
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
