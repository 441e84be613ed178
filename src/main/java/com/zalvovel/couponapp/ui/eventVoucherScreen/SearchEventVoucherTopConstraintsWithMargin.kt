/*
 * Links start, end and top to the parent like the top constraints object, but leaves a 10 dp gap
 * at the top.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val SearchEventVoucherTopConstraintsWithMargin = { constrainScope: ConstrainScope ->
    with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(anchor = parent.top, margin = 10.dp)
    }
}
