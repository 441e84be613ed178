/*
 * Pointer-tap handler that drops keyboard focus, ignoring where the tap landed.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
