/*
 * Callback that hides the phone verification prompt by setting its shared visibility state to
 * false.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class HidePhoneVerificationPrompt(
    private val isPhoneVerification: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isPhoneVerification.value = false
    }
}
