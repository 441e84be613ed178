/*
 * Wraps a review reply: nullable review data, a message and a status flag.
 */
package com.zalvovel.couponapp.model.response

data class AddReviewResponse(
	val data: ReviewResponseData?,
	val message: String?,
	val status: Boolean?
)
