/*
 * Applies the same constraints as EndToParentConstraint: end edge flush with the parent's end,
 * bottom 25dp above the parent's bottom.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndToParentConstraintAlt : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        Unit.run {
            constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom, 25.dp)
        }
    }
}
