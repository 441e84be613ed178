/*
 * Has the same shape as ReorderResponse: a nullable message and a nullable Boolean status.
 */
package com.zalvovel.couponapp.model.response

data class ReportUsResponse(
    val message: String?,
    val status: Boolean?
)
