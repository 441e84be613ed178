/*
 * Notification payload: a nullable count plus a nullable listing that can be reassigned later.
 */
package com.zalvovel.couponapp.model.response

data class Data(
    val notification_count: Int?,
    var notification_listing: List<NotificationListing>?
)
