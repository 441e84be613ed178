/*
 * Each call creates a new Boolean state that starts at false, so every caller gets its own
 * independent flag.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowSeatingPreferenceState: () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> {
      return mutableStateOf(false)
  }
}
