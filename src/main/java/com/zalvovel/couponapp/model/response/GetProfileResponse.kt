/*
 * Wraps nullable user data with a message and status flag, each possibly null.
 */
package com.zalvovel.couponapp.model.response

data class GetProfileResponse(
    val data: DataUser?,
    val message: String?,
    val status: Boolean?
)
