/*
 * Forwards a location click straight to the onLocationClick callback.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class LocationClick(
    private val onLocationClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLocationClick()
    }
}
