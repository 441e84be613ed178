/*
 * Holds one notification record in which every field, including date, time, type and booking
 * status, is a nullable String.
 */
package com.zalvovel.couponapp.model.response

data class NotificationListing(
    val date: String?,
    val id: String?,
    val notification_description: String?,
    val notification_title: String?,
    val restaurant_id: String?,
    val time: String?,
    val type: String?,
    val type_id: String?,
    val booking_status: String?
) {
}
