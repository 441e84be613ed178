/*
 * Carries only is_new_user, stored as a nullable Int rather than a Boolean.
 */
package com.zalvovel.couponapp.model.response

data class LoginData(
    val is_new_user: Int?
)
