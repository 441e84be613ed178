/*
 * Layout callback that copies an element's measured height, in pixels, into a shared integer state
 * on each layout pass.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

import kotlin.jvm.internal.Ref

private class BottomBarHeightMeasurer(private val bottomBarHeight: Ref.ObjectRef<MutableIntState>) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // Element is read on every call, so swapping the state held in the Ref redirects later
        // writes.
        bottomBarHeight.element.intValue = coords.size.height
    }
}
