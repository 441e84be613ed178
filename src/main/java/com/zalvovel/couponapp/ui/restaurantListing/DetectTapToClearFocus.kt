/*
 * Suspends inside a pointer input scope and clears focus from whichever element holds it whenever
 * a tap is detected.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapToClearFocus(focusManager: FocusManager) {
    detectTapGestures(
        onTap = {
            focusManager.clearFocus()
        }
    )
}
