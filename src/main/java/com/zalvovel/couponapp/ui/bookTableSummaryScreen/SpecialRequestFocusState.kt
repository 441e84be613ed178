/*
 * Each invocation returns a new Compose Boolean state starting at false; separate calls share
 * nothing.
 */
package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SpecialRequestFocusState : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
