package com.zalvovel.couponapp.ui.otpScreen

/**
 * UI State for the OTP Verification Screen.
 */
data class OtpVerificationUiState(
    val otp: String = ""
)
