/*
 * Holds open and close times for a weekname, all as nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class OpeningHour(
    val close: String?,
    val open: String?,
    val weekname: String?
) {
}
