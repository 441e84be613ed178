package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * Writes each reported IntSize into the held mutable state, replacing the previous value so
 * observers get the newest measurement.
 */
internal class SizeUpdater(private val size: MutableState<IntSize>): Function1<IntSize, Unit> {
    override fun invoke(newSize: IntSize) {
        size.value = newSize
    }
}
