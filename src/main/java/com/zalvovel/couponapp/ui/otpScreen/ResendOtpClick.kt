/*
 * Asks the view model to resend the OTP when the network is available, or else raises the
 * no-internet dialog flag. The argument slot that carries the credentials depends on which screen
 * opened this one.
 */
package com.zalvovel.couponapp.ui.otpScreen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

internal class ResendOtpClick(
    private val context: Context,
    private val isNavigatedFromLoginScreen: Boolean,
    private val viewModel: OtpScreenViewModel,
    private val credentials: String,
    private val noInternetDialog: MutableState<Boolean>,
    private val otpValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            if (isNavigatedFromLoginScreen) {
                // From the login screen, the credentials fill the second slot beside the session's
                // phone code; if the session holds no country code or phone code, no request goes
                // out.
                SessionManager.countryCode?.phoneCode?.let {
                    viewModel.resendOtp(
                        it,
                        credentials,
                        "",
                        otpValue.value
                    )
                }
            } else {
                // Otherwise the credentials fill the third slot and the first two are empty
                // strings.
                viewModel.resendOtp(
                    "",
                    "",
                    credentials,
                    otpValue.value
                )
            }
            viewModel.resetTimer()
        } else {
            noInternetDialog.value = true
        }
    }
}
