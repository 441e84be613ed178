/*
 * Pairs a menu filter with a restaurant filter, and neither can be null.
 */
package com.zalvovel.couponapp.model.response

data class FilterData(
    val menu_filter: MenuFilter,
    val restaurant_filter: RestaurantFilter
)
