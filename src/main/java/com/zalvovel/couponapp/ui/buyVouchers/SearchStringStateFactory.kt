/*
 * Supplies a new MutableState holding an empty string each time it is invoked, for the search
 * text.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchStringStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
