/*
 * Anchors a composable to its parent's top-start corner, 12 dp in from both the start edge and the
 * top edge.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object InsetTopStartConstraint : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.start.linkTo(
			constrainAs.parent.start,
			margin = 12.dp
		)
		constrainAs.top.linkTo(
			constrainAs.parent.top,
			margin = 12.dp
		)
	}
}
