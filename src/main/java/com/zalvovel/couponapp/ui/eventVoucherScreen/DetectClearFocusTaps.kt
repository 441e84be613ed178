/*
 * Suspends in a pointer input scope, listening for taps and clearing the current focus on each
 * one.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.DetectClearFocusTaps(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
