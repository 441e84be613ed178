/*
 * Constraint block that places an element beneath the given heading-text reference and centres it
 * horizontally between the parent's start and end edges.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowHeadingTextConstraints(private val headingText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(descText: ConstrainScope) {
        descText.start.linkTo(descText.parent.start)
        descText.top.linkTo(headingText.bottom)
        descText.end.linkTo(descText.parent.end)
    }

}
