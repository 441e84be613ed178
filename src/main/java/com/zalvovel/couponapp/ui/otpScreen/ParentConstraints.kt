/*
 * Constraint block that pins an element to the parent's top and centres it horizontally between
 * the parent's start and end.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(parent: ConstrainScope) {
        parent.start.linkTo(parent.parent.start)
        parent.end.linkTo(parent.parent.end)
        parent.top.linkTo(parent.parent.top)
    }

}
