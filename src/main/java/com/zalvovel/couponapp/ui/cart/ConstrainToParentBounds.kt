/*
 * Holds a constraint block that links every edge of a composable to the matching parent edge, so
 * it fills its parent.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.constraintlayout.compose.ConstrainScope

internal val constrainToParentBounds: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
    top.linkTo(parent.top)
}
