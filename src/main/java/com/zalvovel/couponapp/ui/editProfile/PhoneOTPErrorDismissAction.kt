/*
 * Dismisses the OTP error dialog, first clearing the typed code and the view model's verify result
 * so entry restarts empty.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

internal class PhoneOTPErrorDismissAction(
    private val viewModel: PhoneOTPViewModel,
    private val errorDialog : MutableState<Boolean>,
    private val otpValue: MutableState<String>
):()->Unit{
    override fun invoke() {
        otpValue.value = ""
        viewModel.clearVerifyOTPResult()
        errorDialog.value = false
    }
}
