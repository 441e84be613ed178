/*
 * Holds a constraint block linking a composable's start, end and top to the parent's, leaving its
 * bottom edge unconstrained.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.constraintlayout.compose.ConstrainScope

internal val MyOrdersConstrainStartEndTop: (ConstrainScope) -> Unit = { constrainAs: ConstrainScope ->
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
