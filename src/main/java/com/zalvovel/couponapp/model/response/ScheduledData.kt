/*
 * Holds nullable scheduling fields, including a nullable list of ScheduleTime entries.
 */
package com.zalvovel.couponapp.model.response

data class ScheduledData(
    val restaurant_time_interval: String?,
    val allow_scheduled_delivery: Int?,
    val schedule_time: List<ScheduleTime>?
)
