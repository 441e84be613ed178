/*
 * A pointer-input helper that clears focus from the given FocusManager on every tap detected over
 * the modified element.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
