/*
 * Each call creates a separate Compose string state with the initial value shown, sharing nothing
 * with earlier calls.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchTextState : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
