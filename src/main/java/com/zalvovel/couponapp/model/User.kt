/*
 * Carries one user's profile, contact, login and client details as nullable strings that all
 * default to null, so any subset can be filled.
 */
package com.zalvovel.couponapp.model

data class User(
    val user_id: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val country_code: String? = null,
    val phone_code: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val status: String? = null,
    val is_deleted: String? = null,
    val password: String? = null,
    val old_password: String? = null,
    val confirm_password: String? = null,
    val uid: String? = null,
    val platform: String? = null,
    val version: String? = null,
    val user_type: String? = null,
    val login_with: String? = null
)
