/*
 * Pins the constrained composable's end edge flush to the parent's end and its bottom 25dp above
 * the parent's bottom.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        Unit.run {
            constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom, 25.dp)
        }
    }
}
