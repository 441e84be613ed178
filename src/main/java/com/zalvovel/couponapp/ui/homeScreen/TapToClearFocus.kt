/*
 * Clears focus on every tap inside the pointer input area whose scope is passed to awaitTaps.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class TapToClearFocus(private val focusManager: FocusManager) {
    /**
     * detectTapGestures suspends while it keeps listening, so this must run in a pointer-input
     * coroutine.
     */
    suspend fun awaitTaps(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = {
            focusManager.clearFocus()
        })
    }
}
