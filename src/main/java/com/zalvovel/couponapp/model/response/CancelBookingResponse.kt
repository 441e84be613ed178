/*
 * Holds a nullable message and a nullable status flag, compared by value.
 */
package com.zalvovel.couponapp.model.response

data class CancelBookingResponse(
    val message: String?,
    val status: Boolean?
)
