/*
 * Pairs an integer id with a day and a date, both stored as strings.
 */
package com.zalvovel.couponapp.ui.componets

data class Schedule(
    val id: Int,
    val day: String,
    val date: String
)
