/*
 * Factory that returns a fresh mutable state set to false on each call.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PhoneOTPShowBottomSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf( false )
    }
}
