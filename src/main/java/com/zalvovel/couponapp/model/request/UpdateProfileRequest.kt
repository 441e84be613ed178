/*
 * Carries profile fields for an update request; every property has a default, so callers pass only
 * the ones they set.
 */
package com.zalvovel.couponapp.model.request

/**
 * Only phone_code and user_iso_code accept null.
 */
data class UpdateProfileRequest(
    val app_token: String = "0_20240302_1_1",
    val phone_code:String?    = "",
    val phone :String = "",
    val email: String = "",
    val name: String = "",
    val date_of_birth: String = "",
    val anniversary_date: String = "",
    val special_requests: String = "",
    val dietary_preferences: String = "",
    val is_new_user: Int = 0,
    val platform: String = "android",
    val user_iso_code:String?="",
)
