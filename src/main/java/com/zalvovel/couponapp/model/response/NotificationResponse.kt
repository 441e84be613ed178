/*
 * Wraps a Data payload with a message and a status flag, each nullable.
 */
package com.zalvovel.couponapp.model.response

data class NotificationResponse(
    val data: Data?,
    val message: String?,
    val status: Boolean?
) {
}
