/*
 * Pointer-input handler that listens for taps and clears focus on each one.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * This suspends while the tap detector runs, so call it inside a pointerInput block; it returns
 * only when that coroutine is cancelled.
 */
internal suspend fun PointerInputScope.detectTapToClearFocus(
    focusManager: FocusManager
) {
    detectTapGestures(
        onTap = ClearFocusOnTap(focusManager)
    )
}
