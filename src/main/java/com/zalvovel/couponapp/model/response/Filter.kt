/*
 * Groups a named list of filter items, with both properties required.
 */
package com.zalvovel.couponapp.model.response

data class Filter(
    val filter_items: List<FilterItem>,
    val name: String
)
