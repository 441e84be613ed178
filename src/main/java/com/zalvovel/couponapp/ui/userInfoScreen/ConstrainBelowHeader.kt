/*
 * ConstraintLayout rule stacking an element under the given header reference: its top meets the
 * header's bottom and its start aligns with the parent start.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowHeader(
    private val header: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(parent.start)
            top.linkTo(header.bottom)
        }
    }
}
