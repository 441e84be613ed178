/*
 * Hands each index it receives, together with the clicked-item state it holds, to
 * couponDetailBottomSheetLambda2.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Lambda

class ClickedListItemSetter(
    private val clickedListItemState: MutableIntState
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
        couponDetailBottomSheetLambda2(clickedListItemState, index)
    }
}
