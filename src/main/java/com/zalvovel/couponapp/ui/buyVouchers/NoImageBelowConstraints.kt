/*
 * Constrains a composable to span the parent horizontally and sit directly beneath the referenced
 * image element.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NoImageBelowConstraints(private val img: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the top edge is anchored vertically, and the bottom edge is left unlinked.
            top.linkTo(img.bottom)
        }
    }
}
