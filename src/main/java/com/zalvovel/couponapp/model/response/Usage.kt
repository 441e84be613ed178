/*
 * Holds prompt, completion and total token counts; any count may be null.
 */
package com.zalvovel.couponapp.model.response

data class Usage(
    val completion_tokens: Int?,
    val prompt_tokens: Int?,
    val total_tokens: Int?
)
