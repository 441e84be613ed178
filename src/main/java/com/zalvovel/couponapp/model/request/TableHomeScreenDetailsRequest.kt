/*
 * Uses the same token and language defaults as the other requests, adding a table_booking value
 * sent as the string "1".
 */
package com.zalvovel.couponapp.model.request

data class TableHomeScreenDetailsRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String = "1",
    val table_booking: String="1",
)
