/*
 * Has the same shape as Price, except that its price_value list holds FilterValue items.
 */
package com.zalvovel.couponapp.model.response

data class PriceX(
    val name: String,
    val price_value: List<FilterValue>
)
