/*
 * Holds a nullable message and status flag; equality and copy follow both properties.
 */
package com.zalvovel.couponapp.model.response

data class BecameInfluencerResponse(
    val message: String?,
    val status: Boolean?
)
