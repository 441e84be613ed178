/*
 * Links all four edges of a constrained composable to the matching parent edges, bounding it on
 * both axes. Its own size settings decide how much room it takes.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object VouchersCardFillConstraints : (ConstrainScope) -> Unit
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
    }
}
