/*
 * Immutable state for a review form: the typed text, an error flag and an optional message.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

/**
 * The defaults give an empty, error-free form with no message shown.
 */
data class ReviewUsUIState(
    val showMessage : Boolean = false,
    val message : Any? = null,
    val review: String = "",
    val reviewError: Boolean = false,
)
