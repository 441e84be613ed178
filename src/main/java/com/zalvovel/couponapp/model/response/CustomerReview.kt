/*
 * Pairs a reviewer's profile and average rating with a nullable list whose entries may themselves
 * be null.
 */
package com.zalvovel.couponapp.model.response

data class CustomerReview(
	val user_id: String?,
	val name: String?,
	val average_rating: Double?,
	val review: String?,
	val user_image: String?,
	val reviews: List<ReviewsData?>?
)
