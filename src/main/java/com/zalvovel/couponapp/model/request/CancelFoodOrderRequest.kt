/*
 * Holds the fields for cancelling a food order; latitude, longitude and order_id are all carried
 * as strings.
 */
package com.zalvovel.couponapp.model.request

data class CancelFoodOrderRequest(
    val app_token:String,
    val cancel_reason:String,
    val language_id:String,
    val latitude:String,
    val longitude:String,
    val order_id:String
)
