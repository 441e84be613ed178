/*
 * Groups a non-null sort name with its non-null list of SortByItem choices.
 */
package com.zalvovel.couponapp.model.response

data class SortBy(val name: String, val sort_by_items: List<SortByItem>)
