/*
 * Links all four edges to the parent, centring the element both ways; being a function object, it
 * can be passed to constrainAs directly.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

object CouponCardConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintsScope: ConstrainScope) {
        with(constraintsScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
