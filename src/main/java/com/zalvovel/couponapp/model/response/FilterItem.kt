/*
 * Describes one filter and its values; count is the only mutable field and starts at zero.
 */
package com.zalvovel.couponapp.model.response

data class FilterItem(
    val filter_value: List<FilterValue>,
    val is_multiple: Int,
    val name: String,
    val type: String,
    var count: Int = 0
)
