/*
 * Wraps a nullable vouchers payload with a message and status flag, each possibly null.
 */
package com.zalvovel.couponapp.model.response

data class GetMyVouchersResponse(
    val data: GetMyVouchersData?,
    val message: String?,
    val status: Boolean?
)
