/*
 * Holds a prompt with the max_tokens and n counts; no field has a default.
 */
package com.zalvovel.couponapp.model.request

data class GPTRequest(
    val max_tokens: Int,
    val n: Int,
    val prompt: String,
)
