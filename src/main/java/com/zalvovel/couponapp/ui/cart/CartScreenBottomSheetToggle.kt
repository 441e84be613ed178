/*
 * Works as a (Boolean) -> Unit callback that writes its argument into the shared bottom-sheet
 * MutableState.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState

internal class CartScreenBottomSheetToggle(private val showBottomSheetInstruction: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        showBottomSheetInstruction.value = show
    }

}
