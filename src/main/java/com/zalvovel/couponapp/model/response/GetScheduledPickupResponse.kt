/*
 * Wraps nullable scheduled pickup data with a message and status flag, each possibly null.
 */
package com.zalvovel.couponapp.model.response

data class GetScheduledPickupResponse(
    val data: ScheduledData?,
    val message: String?,
    val status: Boolean?
)
