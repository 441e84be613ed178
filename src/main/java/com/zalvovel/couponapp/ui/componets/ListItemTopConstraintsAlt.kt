/*
 * Private constraint block matching ListItemTopConstraints: it spans the parent horizontally and
 * anchors its top below aboutOffer or instructions. The section is chosen on each call from the
 * value read through couponDetailBottomSheetLambda1 from the held clicked-item state.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.MutableIntState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

private class ListItemTopConstraintsAlt(
    private val aboutOffer: ConstrainedLayoutReference,
    private val instructions: ConstrainedLayoutReference,
    private val clickedListItemState: MutableIntState
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Anchor below whichever section belongs to the selected tab
        constrainScope.top.linkTo(
            if (couponDetailBottomSheetLambda1(clickedListItemState) == 0) {
                aboutOffer.bottom
            } else {
                // Only an exact 0 picks aboutOffer, so a read of 2 or -1 lands here under
                // instructions.
                instructions.bottom
            }
        )
    }
}
