/*
 * Places an element 15dp from the parent's start; the 15dp top margin plus bottom link centres it
 * in the remaining height.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val ReadOnlyFieldConstraint3: ConstrainScope.() -> Unit = {
    start.linkTo(
        parent.start,
        margin = 15.dp
    )
    top.linkTo(
        parent.top,
        margin = 15.dp
    )
    bottom.linkTo(parent.bottom)
}
