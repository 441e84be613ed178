/*
 * Supplies the constraint block that pins a composable to its parent's start, top and bottom
 * edges, leaving the end edge unconstrained.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal val CouponCardConstrainBlock: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
    top.linkTo(parent.top)
}
