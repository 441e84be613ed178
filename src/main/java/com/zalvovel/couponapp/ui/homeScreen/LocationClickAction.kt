/*
 * Wraps a location-click callback as a function object that forwards each call.
 */
package com.zalvovel.couponapp.ui.homeScreen

class LocationClickAction(
    private val onLocationClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onLocationClick()
    }
}
