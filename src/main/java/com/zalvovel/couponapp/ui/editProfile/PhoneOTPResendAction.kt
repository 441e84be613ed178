/*
 * Resend handler for the OTP. When online, it asks the view model to resend the code for the
 * stored phone code and restarts the countdown; otherwise it shows the no-internet dialog.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

internal class PhoneOTPResendAction(
    private val context: Context,
    private val viewModel: PhoneOTPViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val credentials:String,
    private val otpValue: MutableState<String>
):()->Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            SessionManager.getCountryCode()?.phoneCode?.let {
                viewModel.resendOtp(
                    it,
                    credentials,
                    "",
                    otpValue.value
                )
            }
            // The timer resets even when no phone code is stored and no resend was requested.
            viewModel.resetTimer()
        } else {
            noInternetDialog.value = true
        }
    }
}
