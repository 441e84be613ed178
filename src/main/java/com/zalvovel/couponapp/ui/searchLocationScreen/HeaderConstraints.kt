/*
 * Constrains a composable to span the parent's width from start to end, with its top placed
 * directly under the bottom of the given header reference.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstraints(
    private val header: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(header.bottom)
        }
    }
}
