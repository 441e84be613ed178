/*
 * Pairs a token with a UserData and its own is_new_user flag, separate from the one in UserData.
 */
package com.zalvovel.couponapp.model.response

data class VerifyOTPData(
    val token: String?,
    val user_data: UserData?,
    val is_new_user: Int?
)
