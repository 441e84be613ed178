/*
 * Callback that only ever sets the shared showBottomSheetScheduleTime state to true, never back to
 * false.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState

internal class ShowScheduleSheetAction(
    private val showBottomSheetScheduleTime: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBottomSheetScheduleTime.value = true
    }
}
