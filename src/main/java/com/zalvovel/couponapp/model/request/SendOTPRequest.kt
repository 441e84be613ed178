/*
 * Gathers user and phone details for an OTP request; every field has a default, and as a plain
 * class it lacks data-class equality and copy.
 */
package com.zalvovel.couponapp.model.request

class SendOTPRequest(
    val user_id: String = "",
    val phone_code: String? = "",
    val phone: String = "",
    val user_iso_code: String? = "",
    val platform: String = "android",
    val screen: String = "SendOTP",
)
