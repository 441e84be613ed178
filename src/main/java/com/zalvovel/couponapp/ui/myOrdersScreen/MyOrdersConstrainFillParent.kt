/*
 * Holds a constraint block linking a composable's start, top, bottom and end edges to the parent's
 * matching edges, anchoring it across the parent.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal val MyOrdersConstrainFillParent: (ConstrainScope) -> Unit = { constrainAs: ConstrainScope ->
            constrainAs.start.linkTo(constrainAs.parent.start)
            constrainAs.top.linkTo(constrainAs.parent.top)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            constrainAs.end.linkTo(constrainAs.parent.end)
        }
