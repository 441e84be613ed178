/*
 * Installs tap detection on a pointer input scope. Each tap goes to CartTapHandler, which clears
 * focus and resets the keyboard flag. The call suspends while detection runs.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.cartTapGestures (
  focusManager: FocusManager,
  shouldKeyboardOpen: MutableState<Boolean>,
) {
  detectTapGestures(
    onTap = CartTapHandler(
      focusManager,
      shouldKeyboardOpen,
    )
  )
}
