/*
 * Pins a ConstraintLayout child to the parent's end edge and centers it vertically by linking its
 * top and bottom to the parent.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.constraintlayout.compose.ConstrainScope

internal object EndTopBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
