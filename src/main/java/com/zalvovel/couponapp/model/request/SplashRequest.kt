/*
 * Defaults the token, language id "1" and type "all"; the last two may also be set to null.
 */
package com.zalvovel.couponapp.model.request

data class SplashRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String? = "1",
    val type: String? = "all"
)
