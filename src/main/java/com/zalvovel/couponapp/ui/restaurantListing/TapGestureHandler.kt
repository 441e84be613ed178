/*
 * Installs tap detection in a pointer-input scope so that any tap clears focus through
 * TapClearFocus.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(private val focusManager: FocusManager) {

    suspend operator fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps listening for gestures, so this call suspends until its
        // pointer-input coroutine is cancelled.
        scope.detectTapGestures(
            onTap = TapClearFocus(focusManager)
        )
    }
}
