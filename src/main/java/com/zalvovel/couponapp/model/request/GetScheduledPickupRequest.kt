/*
 * Holds a scheduled pickup query in which all three fields default to fixed values.
 */
package com.zalvovel.couponapp.model.request

data class GetScheduledPickupRequest(
    val app_token: String = "0_20240302_1_1",
    val language_id: String = "1",
    val restaurant_id: String = "215"
)
