/*
 * Stateless constraint block that stretches a view to its parent on every side, keeping 30dp clear
 * at the end.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ContentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 30.dp)
        }
    }
}
