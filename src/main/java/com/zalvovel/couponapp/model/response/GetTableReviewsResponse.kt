/*
 * Wraps review data with a nullable message and status flag.
 */
package com.zalvovel.couponapp.model.response

data class GetTableReviewsResponse(
    val data: GetTableReviewsResponseData?,
    val message: String?,
    val status: Boolean?
)
