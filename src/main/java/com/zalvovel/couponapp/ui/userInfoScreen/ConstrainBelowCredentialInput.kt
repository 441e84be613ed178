/*
 * ConstraintLayout rule placing an element directly under the given credential input, linked to
 * the parent's start and end edges so it spans the width.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowCredentialInput(
    private val credentialInput: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(credentialInput.bottom)
        }
    }
}
