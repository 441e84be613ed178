/*
 * Carries social login identity fields; only the app token has a default, so the other four must
 * be given.
 */
package com.zalvovel.couponapp.model.request

data class SocialLoginRequest(
    val app_token: String = "0_20240302_1_1",
    val social_media_id: String,
    val login_type: String,
    val email: String,
    val name: String
)
