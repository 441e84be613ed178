/*
 * Holds one weekday's open and close times as nullable strings.
 */
package com.zalvovel.couponapp.model.response

data class CartOpeningHour(
        val weekname: String?,
        val open: String?,
        val close: String?
    )
