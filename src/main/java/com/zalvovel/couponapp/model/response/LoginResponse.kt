/*
 * Holds a login reply with its data, message and status, each nullable, so callers must check for
 * null.
 */
package com.zalvovel.couponapp.model.response

data class LoginResponse(
    val data: LoginData?,
    val message: String?,
    val status: Boolean?
)
