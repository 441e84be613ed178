/*
 * Initializer that yields a new observable Compose state holding false on each call.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FocusStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
