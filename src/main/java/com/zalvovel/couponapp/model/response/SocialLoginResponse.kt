/*
 * Pairs a nullable VerifyOTPData payload with nullable message and status fields.
 */
package com.zalvovel.couponapp.model.response

data class SocialLoginResponse(
    val data: VerifyOTPData?,
    val message: String?,
    val status: Boolean?
)
