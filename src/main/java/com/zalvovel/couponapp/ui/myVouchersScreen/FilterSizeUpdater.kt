package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * Size-change callback that writes each newly reported IntSize into the shared state, so readers
 * of that state see the latest measurement.
 */
internal class FilterSizeUpdater(private val size: MutableState<IntSize>): Function1<IntSize, kotlin.Unit> {
    override fun invoke(newSize: IntSize) {
        size.value = newSize
    }
}
