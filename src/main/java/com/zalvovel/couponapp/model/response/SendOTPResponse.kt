/*
 * Carries only a nullable message and a nullable status flag, with no payload.
 */
package com.zalvovel.couponapp.model.response

data class SendOTPResponse(
    val message: String?,
    val status: Boolean?
)
