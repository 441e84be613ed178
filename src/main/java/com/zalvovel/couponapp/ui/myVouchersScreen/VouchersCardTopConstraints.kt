/*
 * Centres a composable between the parent's start and end and places its top 70 dp below the
 * parent's top, leaving its bottom unconstrained.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object VouchersCardTopConstraints : (ConstrainScope) -> Unit
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top, margin = 70.dp)
    }
}
