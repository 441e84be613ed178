/*
 * Carries a table booking confirmation's message and status flag, either of which may be null.
 */
package com.zalvovel.couponapp.model.response

data class ConfirmTableBookingResponse(
	val message: String?,
	val status: Boolean?
)
