/*
 * Holds one tip value and a most-tipped marker; both are strings, so callers compare text rather
 * than test a Boolean.
 */
package com.zalvovel.couponapp.model.response

data class TipAmountList(
    val value: String?,
    val is_most_tipped: String?
)
