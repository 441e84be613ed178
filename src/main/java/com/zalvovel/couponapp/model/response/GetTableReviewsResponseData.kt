/*
 * Pairs a nullable review list with a separately supplied nullable total count.
 */
package com.zalvovel.couponapp.model.response

data class GetTableReviewsResponseData(
    val customer_reviews: List<CustomerReview>?,
    val total_reviews: Int?
)
