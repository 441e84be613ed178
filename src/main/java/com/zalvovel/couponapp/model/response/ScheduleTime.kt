/*
 * Holds one day's schedule; every field is nullable, and only isEnable defaults to null.
 */
package com.zalvovel.couponapp.model.response

data class ScheduleTime(
    val date: String?,
    val day_name: String?,
    val open_time: String?,
    val close_time: String?,
    val timings: List<Timing>?,
    val isEnable: Boolean? = null
)
