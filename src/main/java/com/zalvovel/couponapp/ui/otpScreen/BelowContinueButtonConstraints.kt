/*
 * Compose ConstraintLayout block that centres an element horizontally in the parent and pins its
 * top to the bottom edge of the given continue-button reference.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowContinueButtonConstraints(private val continueBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(didntReceive: ConstrainScope) {
        didntReceive.start.linkTo(didntReceive.parent.start)
        didntReceive.end.linkTo(didntReceive.parent.end)
        didntReceive.top.linkTo(continueBtn.bottom)
    }
}
