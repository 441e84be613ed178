/*
 * Wraps nullable menu data with a message and status flag, each possibly null.
 */
package com.zalvovel.couponapp.model.response

data class GetRestaurantMenuResponse(
    val data: GetRestaurantMenuResponseData?,
    val message: String?,
    val status: Boolean?
)
