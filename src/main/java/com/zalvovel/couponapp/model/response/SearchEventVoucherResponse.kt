/*
 * Wraps a nullable list of SearchEventVoucherResponseData with nullable message and status.
 */
package com.zalvovel.couponapp.model.response

data class SearchEventVoucherResponse(

    val data: List<SearchEventVoucherResponseData>?,
    val message: String?,
    val status: Boolean?
)
