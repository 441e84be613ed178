/*
 * Holds a logout reply whose fields default to an empty list, empty message and false.
 */
package com.zalvovel.couponapp.model.response

data class LogoutResponse(
    val data: List<Any>? = emptyList(),
    val message: String = "",
    val status: Boolean = false
)
