/*
 * A constraint block that links an element's start, end and top to its parent, leaving the bottom
 * unconstrained.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.constraintlayout.compose.ConstrainScope

object ParentConstraints: Function1<ConstrainScope, kotlin.Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
