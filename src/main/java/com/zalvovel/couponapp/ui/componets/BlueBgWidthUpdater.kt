package com.zalvovel.couponapp.ui.componets

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

private class BlueBgWidthUpdater(
    private val blueBgWidthState: MutableState<Dp>
) : Lambda<Unit>(1), Function1<IntSize, Unit> {
    /**
     * Only the width is kept, divided by the screen density. For example, at density 2
     * IntSize(300, 120) gives 150.dp and the height is dropped.
     */
    override fun invoke(size: IntSize) {
        restaurantCouponLambda30(blueBgWidthState, (size.width.toFloat() / Resources.getSystem().displayMetrics.density).dp)
    }
}
