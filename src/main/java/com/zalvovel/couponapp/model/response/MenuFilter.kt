/*
 * Groups menu filter options: other filters, a price setting and a sort choice, none nullable.
 */
package com.zalvovel.couponapp.model.response

data class MenuFilter(
    val other_filters: List<OtherFilter>,
    val price: Price,
    val sort_by: SortBy
)
