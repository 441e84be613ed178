/*
 * Wraps a TableData payload with a message and status flag, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class TableHomeScreenDetailResponse(
    val data: TableData?,
    val message: String?,
    val status: Boolean?
)
