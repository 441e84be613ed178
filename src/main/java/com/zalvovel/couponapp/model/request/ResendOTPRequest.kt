/*
 * Every field has a default, so callers may pass only the contact fields; phone_code alone also
 * accepts null.
 */
package com.zalvovel.couponapp.model.request

data class ResendOTPRequest(
    val app_token: String = "YOUR_APP_TOKEN",
    val phone_code: String? = "",
    val phone: String = "",
    val email: String = "",
    val platform: String = "android",
    val resend: Boolean = true
)
