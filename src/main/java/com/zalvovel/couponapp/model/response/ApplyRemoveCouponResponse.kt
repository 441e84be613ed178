/*
 * Holds a nullable message and status flag, compared by value as a data class.
 */
package com.zalvovel.couponapp.model.response

data class ApplyRemoveCouponResponse(
    val message: String?,
    val status: Boolean?
)
