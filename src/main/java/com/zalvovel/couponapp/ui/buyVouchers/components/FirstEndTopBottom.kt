/*
 * Constraint block that pins an element to the parent's end and centres it vertically.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.constraintlayout.compose.ConstrainScope

val FirstEndTopBottom: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
