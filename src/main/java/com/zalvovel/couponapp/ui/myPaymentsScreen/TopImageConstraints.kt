/*
 * Centres a child horizontally between the parent's start and end and places its top 45 dp below
 * the parent's top.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopImageConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(topImageConstraints: ConstrainScope) {
        topImageConstraints.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, margin = 45.dp)
        }
    }
}
