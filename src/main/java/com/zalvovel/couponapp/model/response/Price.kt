/*
 * Pairs a group name with a list of PriceValue entries, and neither of them may be null.
 */
package com.zalvovel.couponapp.model.response

data class Price(
    val name: String,
    val price_value: List<PriceValue>
)
