/*
 * Callback that hides the phone verification dialog by setting its shared visibility state to
 * false.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class HidePhoneVerificationDialog(
    private val isPhoneVerification: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isPhoneVerification.value = false
    }
}
