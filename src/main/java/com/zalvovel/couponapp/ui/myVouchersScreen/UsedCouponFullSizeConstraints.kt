/*
 * Reusable ConstrainScope block that links an element's start, end, top and bottom to the parent's
 * matching edges. With default bias this centres the element in the parent, and its size is left
 * unchanged.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object UsedCouponFullSizeConstraints :
    (@kotlin.jvm.JvmSuppressWildcards ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
