/*
 * Both fields are nullable vars; nothing here ties restaurant_count to the size of
 * restaurant_lists.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantData(
    var restaurant_count: Int?,
    var restaurant_lists: ArrayList<RestaurantLists>?
)
