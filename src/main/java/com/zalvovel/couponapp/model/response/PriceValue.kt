/*
 * One price option, made of a non-null string id and a non-null string title.
 */
package com.zalvovel.couponapp.model.response

data class PriceValue(
    val id: String,
    val title: String
)
