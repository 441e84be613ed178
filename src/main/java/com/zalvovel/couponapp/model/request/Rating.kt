/*
 * Pairs a string category id with an integer rating.
 */
package com.zalvovel.couponapp.model.request

data class Rating(
    val category_id: String,
    val rating: Int
)
