/*
 * Pins the constrained composable's start edge flush to the parent's start and its bottom 25dp
 * above the parent's bottom.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        Unit.run {
            constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom, 25.dp)
        }
    }
}
