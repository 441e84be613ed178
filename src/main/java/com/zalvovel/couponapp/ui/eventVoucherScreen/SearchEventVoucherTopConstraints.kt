/*
 * Pins a composable to its parent's top edge and links its start and end to the parent's, with no
 * margins, as a ConstrainScope block.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.constraintlayout.compose.ConstrainScope

/** constraints for search view set to the top. */
internal object SearchEventVoucherTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
