/*
 * Holds the fields sent to verify a one-time code; each has a default, so callers set only what
 * differs.
 */
package com.zalvovel.couponapp.model.request

data class OtpVerificationRequest(
    val app_token: String = "0_20240302_1_1",
    val otp: String = "123456",
    val phone_code:String? = "",
    val phone: String = "",
    val email: String = "",
    val platform: String = "android",
    val login_with: String = "email",
    val is_new_user: Int = 0
)
