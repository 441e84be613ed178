/*
 * Links a ConstraintLayout child's start, end and top to the parent's, so with default bias it
 * sits centered horizontally along the top.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToStartEndTop : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
