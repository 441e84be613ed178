/*
 * Constraint block placing an element below the given header reference, pinned to the parent's
 * start; with no end link it stays start-aligned.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowHeaderConstraints(private val header: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(verificationIcon: ConstrainScope) {
        verificationIcon.start.linkTo(verificationIcon.parent.start)
        verificationIcon.top.linkTo(header.bottom)
    }

}
