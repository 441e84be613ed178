/*
 * Carries an id, a title and a type, each a non-null string.
 */
package com.zalvovel.couponapp.model.response

data class FilterValue(
    val id: String,
    val title: String,
    val type: String
)
