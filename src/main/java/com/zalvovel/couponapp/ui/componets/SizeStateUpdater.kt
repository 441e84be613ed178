package com.zalvovel.couponapp.ui.componets

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

private class SizeStateUpdater(
    private val heightState: MutableState<Dp>,
    private val widthState: MutableState<Dp>
) : Lambda<Unit>(1), Function1<IntSize, Unit> {
    /**
     * Stores the width and height separately, each pixel count divided by the screen density. For
     * example, at density 2 IntSize(300, 120) gives height 60.dp and width 150.dp.
     */
    override fun invoke(size: IntSize) {
        restaurantCouponLambda24(heightState, (size.height.toFloat() / Resources.getSystem().displayMetrics.density).dp)
        restaurantCouponLambda27(widthState, (size.width.toFloat() / Resources.getSystem().displayMetrics.density).dp)
    }
}
