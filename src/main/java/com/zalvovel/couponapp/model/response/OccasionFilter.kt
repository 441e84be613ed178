/*
 * Pairs an id with a title, and either may be null.
 */
package com.zalvovel.couponapp.model.response

data class OccasionFilter(
    val id: String?,
    val title: String?
) {
}
