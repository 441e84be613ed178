/*
 * Pins the receipt status to the parent's end, vertically centered by linking both top and bottom
 * to the parent.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ReceiptStatusConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
