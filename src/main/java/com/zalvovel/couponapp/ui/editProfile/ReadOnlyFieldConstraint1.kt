/*
 * Constraint block placing an element 15dp from the parent's start, vertically centred by linking
 * both top and bottom.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val ReadOnlyFieldConstraint1: ConstrainScope.() -> Unit = {
    start.linkTo(
        parent.start,
        margin = 15.dp
    )
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
