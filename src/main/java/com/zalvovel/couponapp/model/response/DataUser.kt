/*
 * Pairs nullable user details with a nullable earned points integer.
 */
package com.zalvovel.couponapp.model.response

data class DataUser(
    val user: UserData?,
    val earned_points: Int?
)
