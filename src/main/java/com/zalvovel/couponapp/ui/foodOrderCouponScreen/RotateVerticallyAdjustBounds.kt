/*
 * Supplies a layout measure block for a child drawn sideways: it measures the child with the
 * incoming constraints, swaps the reported size, and places it through RotatedPlacementScopeBlock.
 */
package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object RotateVerticallyAdjustBounds : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    // Reports the child's size with width and height swapped
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // A 100 by 40 child reports 40 by 100 and is placed at (-30, 30).
        return scope.layout(
            placeable.height,
            placeable.width,
            placementBlock = RotatedPlacementScopeBlock(placeable)
        )
    }
}
