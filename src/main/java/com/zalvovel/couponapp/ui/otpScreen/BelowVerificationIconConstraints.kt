/*
 * Constraint block placing an element below the given verification-icon reference and against the
 * parent's start edge; only start is linked, so it is start-aligned rather than centred.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowVerificationIconConstraints(private val verificationIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(headingText: ConstrainScope) {
        headingText.start.linkTo(headingText.parent.start)
        headingText.top.linkTo(verificationIcon.bottom)

    }

}
