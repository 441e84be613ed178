/*
 * Pins the receipt bill image to the parent's start and centers it vertically by linking both top
 * and bottom.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ReceiptBillImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
