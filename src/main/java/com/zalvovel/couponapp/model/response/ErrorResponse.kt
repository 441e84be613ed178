/*
 * Error shape whose defaults are an empty list, an empty message and a false status when no
 * arguments are passed.
 */
package com.zalvovel.couponapp.model.response

data class ErrorResponse(
    val data: List<Any>? = emptyList(),
    val message: String? = "",
    val status: Boolean? = false
)
