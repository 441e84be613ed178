/*
 * Constraint block that links the start, end, top and bottom of the constrained element to the
 * matching parent edges, anchoring it on all four sides.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.constraintlayout.compose.ConstrainScope

private object FillParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }
}
