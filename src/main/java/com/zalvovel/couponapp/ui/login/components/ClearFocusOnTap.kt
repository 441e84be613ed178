/*
 * Clears focus from whichever element holds it when invoked, ignoring the tap offset it receives.
 */
package com.zalvovel.couponapp.ui.login.components

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {

    override fun invoke(p1: Offset) {
        focusManager.clearFocus()
    }

}
