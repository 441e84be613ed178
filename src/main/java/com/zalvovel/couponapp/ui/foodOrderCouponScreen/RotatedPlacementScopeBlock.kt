package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.ui.layout.Placeable

internal class RotatedPlacementScopeBlock(
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    // Offsets the child so it stays centred after width and height are swapped
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // For a 100x40 child the layout is 40x100, so it is placed at (-30, 30); integer
            // division drops half pixels.
            placeable.place(
                -(placeable.width / 2 - placeable.height / 2),
                -(placeable.height / 2 - placeable.width / 2)
            )
        }
    }
}
