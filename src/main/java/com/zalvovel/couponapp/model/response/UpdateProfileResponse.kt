/*
 * Carries a DataUser payload with a message and a status flag, and any of the three may be null.
 */
package com.zalvovel.couponapp.model.response

data class UpdateProfileResponse(
    val data: DataUser?,
    val message: String?,
    val status: Boolean?
)
