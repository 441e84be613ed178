/*
 * Holds an outlet's id, parent_id, city and distance, each of which may be null.
 */
package com.zalvovel.couponapp.model.response

data class RestaurantOutlet(
    val city: String?,
    val distance: Double?,
    val id: String?,
    val parent_id: String?
)
