/*
 * Places an element 15dp in from the parent's end, vertically centred by linking its top and
 * bottom to the parent.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val ReadOnlyFieldConstraint4: ConstrainScope.() -> Unit = {
    end.linkTo(
        parent.end,
        margin = 15.dp
    )
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
