/*
 * Constrains an element to its parent's start, end and top edges, leaving its bottom
 * unconstrained.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.constraintlayout.compose.ConstrainScope

object ReviewFieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
    }
}
