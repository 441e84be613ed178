/*
 * Every field has a default: user_id stays null unless set, start is 0 and length 10.
 */
package com.zalvovel.couponapp.model.request

data class NotificationRequest(
    val app_token: String = "APP_TOKEN_PLACEHOLDER",
    val language_id: String = "1",
    val user_id: String? = null,
    val start: Int = 0,
    val length: Int = 10
)
