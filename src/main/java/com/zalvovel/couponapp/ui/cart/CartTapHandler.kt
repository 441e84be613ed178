/*
 * A tap callback as a function object. It clears focus and sets shouldKeyboardOpen to false, and
 * ignores the tap position.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class CartTapHandler(
  private val focusManager: FocusManager,
  private val shouldKeyboardOpen: MutableState<Boolean>,
) : Function1<Offset, Unit> {
  override fun invoke(it: Offset) {
    focusManager.clearFocus()
    shouldKeyboardOpen.value = false
  }
}
