/*
 * Wraps voucher data with a nullable message and status flag.
 */
package com.zalvovel.couponapp.model.response

data class GetVoucherResponse(
    val data: VoucherData?,
    val message: String?,
    val status: Boolean?
)
