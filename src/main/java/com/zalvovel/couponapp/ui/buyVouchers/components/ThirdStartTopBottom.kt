/*
 * Constraint block that pins an element to the parent's start and centres it vertically.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.constraintlayout.compose.ConstrainScope

val ThirdStartTopBottom: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
