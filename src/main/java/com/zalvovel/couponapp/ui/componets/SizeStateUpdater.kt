package com.zalvovel.couponapp.ui.componets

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
     * Stores the width and height separately. For example, IntSize(300, 120) gives height 120.dp
     * and width 300.dp.
     */
    override fun invoke(size: IntSize) {
        restaurantCouponLambda24(heightState, size.height.dp)
        restaurantCouponLambda27(widthState, size.width.dp)
    }
}
