/*
 * Pairs a nullable CMSData payload with a message and status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class CMSPageResponse(
    val data: CMSData?,
    val message: String?,
    val status: Boolean?
)
