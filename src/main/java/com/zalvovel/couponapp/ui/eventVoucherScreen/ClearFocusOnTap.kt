/*
 * Clears the focus held on screen whenever it is called with a tap position.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal fun ClearFocusOnTap(focusManager: FocusManager, offset: Offset) {
    focusManager.clearFocus()
}
