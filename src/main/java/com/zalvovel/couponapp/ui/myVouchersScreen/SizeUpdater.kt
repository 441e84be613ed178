/*
 * Callback that writes each reported size into shared mutable state, so composables reading that
 * state recompose.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeUpdater(
    private val size: MutableState<IntSize>,
) : Function1<IntSize, Unit> {
    override fun invoke(newSize: IntSize) {
        size.value = newSize
    }
}
