/*
 * Carries only a message and a status flag, with no payload.
 */
package com.zalvovel.couponapp.model.response

data class AddVoucherCartResponse(
	val message: String?,
	val status: Boolean?
)
