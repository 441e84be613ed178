/*
 * Constraint block pinning an element 15dp from the parent's start and 10dp below its top, bottom
 * left free.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val ReadOnlyFieldConstraint2: ConstrainScope.() -> Unit = {
    start.linkTo(
        parent.start,
        margin = 15.dp
    )
    top.linkTo(
        parent.top,
        margin = 10.dp
    )
}
