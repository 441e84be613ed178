/*
 * Pins a ConstraintLayout child's end edge to its parent's end, and its bottom edge 25 dp above
 * the parent's bottom.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainEndAndBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, 25.dp)
    }
}
