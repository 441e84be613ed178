/*
 * Same shape as SortBy, but its sort_by_items list holds FilterValue entries instead.
 */
package com.zalvovel.couponapp.model.response

data class SortByX(val name: String, val sort_by_items: List<FilterValue>)
