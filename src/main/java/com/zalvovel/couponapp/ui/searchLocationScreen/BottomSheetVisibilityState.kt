/*
 * Each call builds a fresh Compose boolean state initialized to false, so no two callers share one
 * flag.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BottomSheetVisibilityState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
