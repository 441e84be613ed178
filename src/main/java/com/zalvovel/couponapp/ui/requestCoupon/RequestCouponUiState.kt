/*
 * Immutable snapshot of the coupon-request form: the five field texts, a message to show, and one
 * error flag per required field.
 */
package com.zalvovel.couponapp.ui.requestCoupon

data class RequestCouponUiState(
    val restaurantName: String = "",
    val address: String = "",
    val city: String = "",
    val emailAddress: String = "",
    val remarks: String = "",
    val showMessage: Boolean = false,
    val message: Any? = null,
    val restaurantNameError: Boolean = false,
    val addressError: Boolean = false,
    val cityError: Boolean = false,
    val emailAddressError: Boolean = false,
)
