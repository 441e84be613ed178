/*
 * Immutable record of four nullable fields; equality compares all four.
 */
package com.zalvovel.couponapp.model.response

data class Choice(
    val finish_reason: String?,
    val index: Int?,
    val logprobs: Any?,
    val text: String?
)
