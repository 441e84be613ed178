package com.zalvovel.couponapp.ui.trackOrder

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal class WidthChangeListener(
    private val widthState: MutableState<Dp>,
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        // The pixel count is divided by the screen density to give the dp value.
        widthState.value = (it.width.toFloat() / Resources.getSystem().displayMetrics.density).dp
    }
}
