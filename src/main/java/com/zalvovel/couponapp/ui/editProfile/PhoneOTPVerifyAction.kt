/*
 * Explicit verify handler. When online, it sends the current OTP with the stored phone and name
 * codes to the view model; otherwise it shows the no-internet dialog.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

internal class PhoneOTPVerifyAction(
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>,
    private val viewModel: PhoneOTPViewModel,
    private val credentials:String,
    private val otpValue: MutableState<String>
):()-> Unit {
    override fun invoke() {
        if (Constants.isNetworkAvailable(context)) {
            // If no country code or phone code is stored, the call is skipped without any dialog.
            SessionManager.getCountryCode()?.phoneCode?.let {
                viewModel.verifyOtp(it, credentials,"",
                    otpValue.value,SessionManager.getCountryCode()?.nameCode)
            }
        } else {
            noInternetDialog.value = true
        }
    }
}
