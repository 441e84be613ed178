/*
 * Supplies a new MutableState starting at false on each invocation, so the bottom sheet begins
 * hidden.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowBottomSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
