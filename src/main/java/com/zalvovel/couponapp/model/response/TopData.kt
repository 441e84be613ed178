/*
 * Wraps a nullable list whose RestaurantLists entries may also be null, so callers must check both
 * levels.
 */
package com.zalvovel.couponapp.model.response

data class TopData(
    val top_restaurant_lists: List<RestaurantLists?>?
)
