/*
 * Holds a single nullable total_available_points count typed as Int.
 */
package com.zalvovel.couponapp.model.response

data class CancelOrderData(
    val total_available_points: Int?
)
