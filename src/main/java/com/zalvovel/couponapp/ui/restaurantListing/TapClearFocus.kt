/*
 * A tap callback that ignores the tap position and drops focus from whatever element currently
 * holds it.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class TapClearFocus(private val focusManager: FocusManager) : ((Offset) -> Unit) {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
