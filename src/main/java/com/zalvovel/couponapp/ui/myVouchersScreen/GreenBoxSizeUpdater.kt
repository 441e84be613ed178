/*
 * Callable that copies each reported IntSize into a shared MutableState, so composables that read
 * it recompose with the new size.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class GreenBoxSizeUpdater(private val greenBoxSizeDelegate: MutableState<IntSize>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        greenBoxSizeDelegate.value = size
    }
}
