/*
 * Stateless singleton rule anchoring an element to the parent's top, start and end, so it sits at
 * the top and spans the width.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentEdges : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
