/*
 * Pins a ConstraintLayout child's start, end and bottom to the parent's, so with default bias it
 * sits centered horizontally along the bottom.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToStartEndBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
