/*
 * Wraps just the app token, which has a default value.
 */
package com.zalvovel.couponapp.model.request

data class LogoutRequest(
    val app_token:String="APP_TOKEN_PLACEHOLDER"

    )
