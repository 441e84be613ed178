/*
 * Describes one user's profile, contact details and point balances, with every field nullable.
 */
package com.zalvovel.couponapp.model.response

/**
 * Only special_requests and dietary_preferences default to empty strings; total_available_points
 * and is_phone_verified are var, so they can be reassigned after construction.
 */
data class UserData(
    val apple_social_media_id: Any?,
    val email: String?,
    val facebook_social_media_id: Any?,
    val google_social_media_id: Any?,
    val id: String?,
    val image: Any?,
    val is_deleted: Int?,
    val name: String?,
    val phone: String?,
    val phone_code: String?,
    val status: Int?,
    val anniversary_date: String?,
    val date_of_birth: String?,
    val special_requests: String? = "",
    val dietary_preferences: String? = "",
    var total_available_points: String?,
    val earned_points: Int?,
    val is_new_user: Int?,
    var is_phone_verified: Int?,
    val user_iso_code: String?
)
