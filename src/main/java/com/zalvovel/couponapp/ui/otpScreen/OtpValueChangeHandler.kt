/*
 * Handles each text change of the OTP field by copying input of up to six characters into the
 * shared otpValue. When the input is exactly six characters, it either sends one verification
 * request or, with no network, opens the no-internet dialog. The caller's flags pick the request:
 * the profile flow uses verifyOtp2 with phone and ISO code, the login flow uses verifyOtp with
 * phone, and otherwise verifyOtp is sent with the email.
 */
package com.zalvovel.couponapp.ui.otpScreen

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants

internal class OtpValueChangeHandler(
    private val context: Context,
    private val isFromProfile: Boolean,
    private val isNavigatedFromLoginScreen: Boolean,
    private val viewModel: OtpScreenViewModel,
    private val credentials: String,
    private val noInternetDialog: MutableState<Boolean>,
    private val otpValue: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Input longer than six characters is dropped, so the field keeps its previous six-digit
        // value.
        if (it.length <= 6) otpValue.value = it
        // This runs on every change that lands on length six, so deleting and retyping the last
        // digit sends another request.
        if (it.length == 6) {
            if (Constants.isNetworkAvailable(context)) {
                if (isFromProfile) {
                    // If either the session country code or its phone code is null, nothing is
                    // sent and the user gets no feedback.
                    SessionManager.countryCode?.phoneCode?.let { countryCode ->
                        viewModel.verifyOtp2(
                            countryCode = countryCode,
                            phone = credentials,
                            otp = otpValue.value,
                            isoCode = SessionManager.countryCode?.nameCode
                        )
                    }
                } else {
                    if (isNavigatedFromLoginScreen) {
                        SessionManager.countryCode?.phoneCode?.let { countryCode ->
                            viewModel.verifyOtp(
                                countryCode = countryCode,
                                phone = credentials,
                                email = "",
                                otp = otpValue.value,
                            )
                        }
                    } else {
                        // This email path sends empty country code and phone values.
                        viewModel.verifyOtp(
                            countryCode = "",
                            phone = "",
                            email = credentials,
                            otp = otpValue.value,
                        )
                    }
                }
            } else {
                noInternetDialog.value = true
            }
            Log.e("OTPScreen onValueChange", "" + it.length)
        }
    }
}
