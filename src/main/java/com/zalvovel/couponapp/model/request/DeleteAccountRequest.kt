/*
 * All three fields have defaults, so a bare DeleteAccountRequest() leaves user_id null.
 */
package com.zalvovel.couponapp.model.request

data class DeleteAccountRequest(
    val app_token: String = "YOUR_APP_TOKEN",
    val language_id: String = "1",
    val user_id: String? = null,
)
