/*
 * Stateless constraint block that stretches a child across the parent's width and pins its top to
 * the parent's top.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainToParentLambda : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.top.linkTo(constrainAs.parent.top)
  }
}
