/*
 * Carries the OTP and phone details for a verification request; platform and screen default to
 * fixed values.
 */
package com.zalvovel.couponapp.model.request

data class VerifyOTPPhoneRequest(
    val user_id: String = "",
    val otp: String = "123456",
    val phone_code:String? = "",
    val phone :String = "",
    val user_iso_code:String?="",
    val platform: String = "android",
    val screen: String = "VerifyOTP",
)
