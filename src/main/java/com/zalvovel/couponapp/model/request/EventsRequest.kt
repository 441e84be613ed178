/*
 * Wraps only app_token in a data class for the events request.
 */
package com.zalvovel.couponapp.model.request

data class EventsRequest(
    val app_token: String
)
