/*
 * Handles each text change in the OTP field. It stores input of up to six characters. When exactly
 * six arrive, it requests verification through the view model, or shows the no-internet dialog
 * when offline.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

internal class PhoneOTPOtpValueChangeAction(
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>,
    private val otpValue:MutableState<String>,
    private val viewModel: PhoneOTPViewModel,
    private val credentials:String
):(String)->Unit {
    override fun invoke(it: String) {
        // Input longer than six characters is dropped, leaving the previous value in place.
        if (it.length <= 6) {
            otpValue.value = it
        }

        // Check if all digits are entered
        if (it.length == 6) {
            if (Constants.isNetworkAvailable(context)) {
                // Verification runs only when a stored country code has a phone code; otherwise
                // nothing is sent.
                SessionManager.getCountryCode()?.phoneCode?.let {
                    viewModel.verifyOtp(
                        it, credentials, "",
                        otpValue.value,
                        SessionManager.getCountryCode()?.nameCode
                    )
                }
            } else {
                noInternetDialog.value = true
            }
            Log.e("OTPScreen onValueChange", "" + it.length)
        }
    }
}
