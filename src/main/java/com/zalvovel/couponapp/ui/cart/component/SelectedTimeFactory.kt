/*
 * Supplies a fresh MutableState holding an empty string, which HideSheetAndValidate treats as an
 * unfinished selection.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedTimeFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
