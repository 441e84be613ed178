/*
 * Callback that writes each reported IntSize into the shared MutableState, so composables reading
 * it see the latest size.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeChangeHandler(
    private val sizeState: MutableState<IntSize>
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        sizeState.value = size
    }
}
