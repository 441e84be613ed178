/*
 * Constraint block that places an element directly under the given description-text reference and
 * centres it horizontally by linking both sides to the parent.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowDescTextConstraints(private val descText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(otpInput: ConstrainScope) {
        otpInput.top.linkTo(descText.bottom)
        otpInput.start.linkTo(otpInput.parent.start)
        otpInput.end.linkTo(otpInput.parent.end)

    }

}
