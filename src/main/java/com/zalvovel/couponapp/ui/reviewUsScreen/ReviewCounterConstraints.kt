/*
 * Pins the counter to the parent's bottom edge, stretched between the parent's start and end.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.constraintlayout.compose.ConstrainScope

internal val ReviewCounterConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
