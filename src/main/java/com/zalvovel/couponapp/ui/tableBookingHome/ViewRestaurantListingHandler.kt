/*
 * Wraps a no-argument callback as a class, calling it unchanged on each invoke.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

internal class ViewRestaurantListingHandler(private val viewRestaurantListing: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        viewRestaurantListing()
    }
}
