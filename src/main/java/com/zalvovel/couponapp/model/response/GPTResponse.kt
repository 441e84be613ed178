/*
 * Holds choices, usage and identifying fields, all nullable, with object backtick-escaped because
 * it is a Kotlin keyword.
 */
package com.zalvovel.couponapp.model.response

data class GPTResponse(
    val choices: List<Choice>?,
    val created: Int?,
    val id: String?,
    val model: String?,
    val `object`: String?,
    val usage: Usage?
)
