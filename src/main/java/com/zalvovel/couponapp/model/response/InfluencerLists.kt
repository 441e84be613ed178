/*
 * Describes one influencer; status is its only numeric field, while tentative_charges and every id
 * stay nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class InfluencerLists(
    val email: String?,
    val id: String?,
    val name: String?,
    val profile_image: String?,
    val social_media_handler_id: String?,
    val status: Int?,
    val tentative_charges: String?,
    val user_id: String?,
    val video: String?
)
