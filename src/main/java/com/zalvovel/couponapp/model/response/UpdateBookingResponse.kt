/*
 * Carries only a message and a status flag with no payload, and either may be null.
 */
package com.zalvovel.couponapp.model.response

data class UpdateBookingResponse(
    val message: String?,
    val status: Boolean?
)
