/*
 * Clears the shared isPhoneVerification flag on dismissal, then asks the view model to fetch the
 * profile again.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class PhoneVerificationDismiss(private val isPhoneVerification: MutableState<Boolean>, private val viewModel: com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        isPhoneVerification.value =  false
        viewModel.getProfile()
    }
}
