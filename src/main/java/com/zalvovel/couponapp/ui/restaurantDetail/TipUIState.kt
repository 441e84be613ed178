/*
 * Immutable tip form state: entered amount, error flag, optional message with visibility.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

data class TipUIState(
    val tipAmount: String? = "",
    val tipAmountError: Boolean = false,
    val message: String? = "",
    val showMessage: Boolean = false
)
