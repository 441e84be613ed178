/*
 * Holds a date, day name and lunch and dinner open and close times, all as nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class TableTimingsConfiguration(
    val date: String?,
    val day_name: String?,
    val dinner_close: String?,
    val dinner_open: String?,
    val lunch_close: String?,
    val lunch_open: String?
)
