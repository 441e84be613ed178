/*
 * Holds the result of a reorder as a nullable message and a nullable Boolean status.
 */
package com.zalvovel.couponapp.model.response

data class ReorderResponse(
    val message: String?,
    val status: Boolean?
)
