/*
 * Each call returns a new mutable Compose state that starts as false.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowBottomSheetState :  () ->MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
