/*
 * Events reply: an EventsData payload alongside a nullable message and status flag.
 */
package com.zalvovel.couponapp.model.response

data class EventsResponse(
    val data: EventsData?,
    val message: String?,
    val status: Boolean?
)
