/*
 * Nullable id and event title pair, with no default values given.
 */
package com.zalvovel.couponapp.model.response

data class EventsList(
    val event_title: String?,
    val id: String?
)
