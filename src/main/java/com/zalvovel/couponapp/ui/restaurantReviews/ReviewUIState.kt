/*
 * Holds a message and whether the screen should show it.
 */
package com.zalvovel.couponapp.ui.restaurantReviews

data class ReviewUIState(
    val message: String? = "",
    val showMessage: Boolean = false
)
