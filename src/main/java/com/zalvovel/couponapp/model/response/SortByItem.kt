/*
 * Holds one sort choice as a non-null id paired with a non-null title.
 */
package com.zalvovel.couponapp.model.response

data class SortByItem(val id: String, val title: String)
