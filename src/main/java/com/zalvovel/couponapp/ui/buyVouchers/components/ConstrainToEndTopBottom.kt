/*
 * Pins a composable to its parent's end edge and centres it vertically by linking both its top and
 * bottom to the parent.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToEndTopBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
