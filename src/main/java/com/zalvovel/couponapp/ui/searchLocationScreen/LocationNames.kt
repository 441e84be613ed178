/*
 * Wraps one non-null city name as a value type.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

data class LocationNames(
    val city: String
)
