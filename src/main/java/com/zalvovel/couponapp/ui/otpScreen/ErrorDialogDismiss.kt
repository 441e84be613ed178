/*
 * Dismisses the error dialog: empties the entered OTP, clears the view model's verify result, then
 * sets the shared dialog flag to false.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.runtime.MutableState

internal class ErrorDialogDismiss(
    private val viewModel: OtpScreenViewModel,
    private val errorDialog: MutableState<Boolean>,
    private val otpValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        otpValue.value = ""
        viewModel.clearVerifyOTPResult()
        errorDialog.value = false
    }
}
