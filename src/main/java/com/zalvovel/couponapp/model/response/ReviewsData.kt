/*
 * Pairs a category_id with a rating, both kept as nullable strings rather than numbers.
 */
package com.zalvovel.couponapp.model.response

data class ReviewsData(
    val category_id: String?,
    val rating: String?
)
