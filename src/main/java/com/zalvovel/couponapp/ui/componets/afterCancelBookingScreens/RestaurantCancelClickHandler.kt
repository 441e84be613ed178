/*
 * Forwards each invocation to the supplied no-argument cancel callback, adding nothing.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

class RestaurantCancelClickHandler(
    private val onCancelClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancelClick()
    }
}
