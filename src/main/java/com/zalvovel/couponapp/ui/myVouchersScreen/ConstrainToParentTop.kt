/*
 * Constraint block pinning a composable to the parent's top edge, with start and end linked to the
 * parent's, centring it horizontally.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentTop : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
