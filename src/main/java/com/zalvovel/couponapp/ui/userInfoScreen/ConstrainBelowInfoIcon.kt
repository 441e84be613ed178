/*
 * ConstraintLayout rule putting an element below the given info-icon reference and aligning its
 * start with the parent's start; its end is unconstrained.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowInfoIcon(
    private val infoIcon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(parent.start)
            top.linkTo(infoIcon.bottom)
        }
    }
}
