/*
 * Holds one review submission as immutable values, with no logic.
 */
package com.zalvovel.couponapp.model.request

/**
 * Only isEncryptionActive (false) and screen ("order") have defaults, so callers may omit just
 * those two.
 */
data class AddFoodOrderReviewRequest(
    val isEncryptionActive: Boolean = false,
    val app_token: String,
    val language_id: String,
    val order_id: String,
    val order_experience_rating: Int,
    val food_served_rating: Int,
    val recommend_zalvovel_rating: Int,
    val comment: String,
    val screen: String = "order"
)
