/*
 * Constraint block that places an element directly under the given OTP input reference and centres
 * it horizontally by linking its start and end to the parent.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowOtpInputConstraints(private val otpInput: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(continueBtn: ConstrainScope) {
        continueBtn.start.linkTo(continueBtn.parent.start)
        continueBtn.end.linkTo(continueBtn.parent.end)
        continueBtn.top.linkTo(otpInput.bottom)

    }


}
