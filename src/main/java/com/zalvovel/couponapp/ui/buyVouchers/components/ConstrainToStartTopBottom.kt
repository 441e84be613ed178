/*
 * Pins a composable to its parent's start edge and centres it vertically by linking both its top
 * and bottom to the parent.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToStartTopBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
