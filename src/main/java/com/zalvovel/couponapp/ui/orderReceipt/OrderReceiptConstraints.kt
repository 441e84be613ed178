/*
 * Constraint block that pins a composable to its parent's top, start and end edges, leaving its
 * bottom unconstrained.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import androidx.constraintlayout.compose.ConstrainScope

object OrderReceiptConstraints : (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        // The ConstrainScope passed in is the one given by constrainAs for the referenced
        // composable.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }

}
