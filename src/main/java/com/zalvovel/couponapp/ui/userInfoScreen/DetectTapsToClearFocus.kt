/*
 * Suspends inside a pointer-input scope, detecting taps until cancelled and clearing focus on each
 * one through ClearFocusOnTap.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectTapsToClearFocus(
    focusManager: FocusManager
) {
    detectTapGestures(
        onTap = ClearFocusOnTap(focusManager)
    )
}
