/*
 * Pairs the app token with a language id, both defaulted, so a call with no arguments works.
 */
package com.zalvovel.couponapp.model.request

data class SystemOptionRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String = "1"
)
