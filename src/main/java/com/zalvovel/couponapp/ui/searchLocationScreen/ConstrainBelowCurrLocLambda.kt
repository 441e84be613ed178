/*
 * Constraint block that spans a child across the parent's width and places its top directly below
 * the given reference's bottom.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBelowCurrLocLambda(
  private val currLocOption: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.top.linkTo(currLocOption.bottom)
  }
}
