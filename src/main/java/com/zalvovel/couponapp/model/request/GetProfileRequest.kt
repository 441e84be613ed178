/*
 * Wraps a single app token field, which takes its default whenever the caller omits it.
 */
package com.zalvovel.couponapp.model.request

data class GetProfileRequest(
    val app_token: String="YOUR_APP_TOKEN",
)
