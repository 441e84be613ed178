/*
 * Suspends while listening for taps in this pointer-input scope and clears all focus on each tap,
 * which removes focus from an active text field.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.tapToClearFocus(focusManager: FocusManager) {
    detectTapGestures(
        onTap = { focusManager.clearFocus() }
    )
}
