/*
 * Wraps nullable banner data with a nullable message and boolean status.
 */
package com.zalvovel.couponapp.model.response

data class GetBannerListResponse(
    val data: BannerData?,
    val message: String?,
    val status: Boolean?
)
