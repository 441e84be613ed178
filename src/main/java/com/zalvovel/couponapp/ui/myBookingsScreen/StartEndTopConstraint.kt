/*
 * Links start, end and top to the parent but leaves bottom free, so the height follows the content
 * rather than the parent.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object StartEndTopConstraint : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
		constrainAs.top.linkTo(constrainAs.parent.top)
	}
}
