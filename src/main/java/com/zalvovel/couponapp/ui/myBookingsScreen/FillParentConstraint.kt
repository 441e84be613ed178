/*
 * Pins all four edges of a composable to the matching edges of its parent, with no margins, so it
 * spans the whole parent.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentConstraint : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
		constrainAs.top.linkTo(constrainAs.parent.top)
		constrainAs.bottom.linkTo(constrainAs.parent.bottom)
	}
}
