/*
 * Immutable request data holding a restaurant review's ratings, text, language id and token.
 */
package com.zalvovel.couponapp.model.request

data class AddReviewRequest(
    val app_token: String,
    val rating: List<Rating>,
    val restaurant_id: Int,
    val review: String,
    val language_id: String,
    val add_google_review: Int,
)
