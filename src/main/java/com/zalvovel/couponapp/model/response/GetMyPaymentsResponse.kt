/*
 * Wraps payment data and a message, and unlike the filter response its status is nullable too.
 */
package com.zalvovel.couponapp.model.response

data class GetMyPaymentsResponse(
    val data: GetMyPaymentsData?,
    val message: String?,
    val status: Boolean?
)
