/*
 * Constraint block that spans a composable across the parent's full width and pins its top to the
 * parent's top edge.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFullWidthAtTop : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
