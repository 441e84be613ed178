/*
 * Holds a table booking details query with no defaults; restaurant_id is an Int here, not a
 * String.
 */
package com.zalvovel.couponapp.model.request

data class GetTableBookingDetailsRequest(
    val app_token : String,
    val language_id : String,
    val restaurant_id : Int
)
