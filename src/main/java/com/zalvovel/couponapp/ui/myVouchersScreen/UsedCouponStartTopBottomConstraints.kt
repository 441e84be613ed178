/*
 * ConstrainScope block linking start, top and bottom to the parent. With no end link, the element
 * sits at the start edge and is centred vertically.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object UsedCouponStartTopBottomConstraints :
    (@kotlin.jvm.JvmSuppressWildcards ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
