/*
 * Pairs nullable filter data and message with a non-null status flag.
 */
package com.zalvovel.couponapp.model.response

data class GetFilterListResponse(
    val data: FilterData?,
    val message: String?,
    val status: Boolean
)
