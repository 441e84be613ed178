/*
 * Screen state for the review form, with an empty review and no message by default.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

data class ReviewUsUIState(
    val showMessage: Boolean = false,
    val message: Any? = null,
    val review: String = "",
    val reviewError: Boolean = false
)
