package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal class WidthChangeListener(
    private val widthState: MutableState<Dp>,
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        // The pixel count is taken directly as the dp value: width 300 gives 300.dp.
        widthState.value = it.width.toFloat().dp
    }
}
