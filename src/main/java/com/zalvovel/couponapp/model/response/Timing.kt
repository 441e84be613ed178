/*
 * Pairs an open time with a close time, both kept as nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class Timing(
    val open_time: String?,
    val close_time: String?
)
