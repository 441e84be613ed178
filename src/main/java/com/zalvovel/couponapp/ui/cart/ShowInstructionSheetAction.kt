/*
 * Callable that opens the instruction bottom sheet by setting its visibility state to true.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState

class ShowInstructionSheetAction(
    private val showBottomSheetInstructionDelegate: MutableState<Boolean>,
) : () -> Unit {

    override operator fun invoke() {
        showBottomSheetInstructionDelegate.value = true
    }
}
