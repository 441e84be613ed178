/*
 * Pins a composable's start, end and top edges to its parent, leaving its bottom edge
 * unconstrained.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.constraintlayout.compose.ConstrainScope

internal object TableBookingHomeConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
