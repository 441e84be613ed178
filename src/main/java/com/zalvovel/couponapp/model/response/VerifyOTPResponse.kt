/*
 * Wraps a VerifyOTPData with a message and a status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class VerifyOTPResponse(
    val data: VerifyOTPData?,
    val message: String?,
    val status: Boolean?
)
