/*
 * Sends the entered OTP to the view model for verification when the network is available, or else
 * raises the shared no-internet dialog flag. Unlike ResendOtpClick, it does not reset the timer.
 */
package com.zalvovel.couponapp.ui.otpScreen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

internal class VerifyOtpClick(
    private val context: Context,
    private val isNavigatedFromLoginScreen: Boolean,
    private val viewModel: OtpScreenViewModel,
    private val credentials: String,
    private val noInternetDialog: MutableState<Boolean>,
    private val otpValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            // Credentials are a phone number when coming from the login screen, otherwise an e-mail
            if (isNavigatedFromLoginScreen) {
                // The session's phone code goes first and the phone number second; if the session
                // holds no country code or phone code, nothing is sent and no dialog is shown.
                SessionManager.countryCode?.phoneCode?.let {
                    viewModel.verifyOtp(
                        it,
                        credentials,
                        "",
                        otpValue.value
                    )
                }
            } else {
                // The e-mail fills the third argument, and both phone slots are left as empty
                // strings.
                viewModel.verifyOtp(
                    "",
                    "",
                    credentials,
                    otpValue.value
                )
            }


        } else {
            noInternetDialog.value = true
        }
    }
}
