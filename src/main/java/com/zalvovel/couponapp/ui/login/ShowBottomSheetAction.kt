/*
 * Callback that opens the bottom sheet by setting its shared visibility state to true; it never
 * closes it.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState

internal class ShowBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = true
    }
}
