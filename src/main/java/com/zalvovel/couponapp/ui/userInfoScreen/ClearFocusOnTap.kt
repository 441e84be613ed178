/*
 * Tap handler that drops focus from whatever element holds it; the tap position passed in is
 * ignored.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(
    private val focusManager: FocusManager
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
