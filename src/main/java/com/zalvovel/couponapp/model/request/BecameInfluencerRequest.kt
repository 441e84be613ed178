/*
 * Holds the non-null string fields of a request to become an influencer.
 */
package com.zalvovel.couponapp.model.request

data class BecameInfluencerRequest(
    val app_token:String,
    val email:String,
    val remarks:String,
    val social_media_handler_id:String,
    val tentative_charges: String
)
