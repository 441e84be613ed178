/*
 * Bundles a Filter, a list of OtherFilter, a PriceX and a SortByX into one data class, with no
 * field nullable.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantFilter(
    val filter: Filter,
    val other_filters: List<OtherFilter>,
    val price: PriceX,
    val sort_by: SortByX
)
