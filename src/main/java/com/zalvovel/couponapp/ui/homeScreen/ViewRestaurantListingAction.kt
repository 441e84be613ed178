/*
 * Wraps the listing callback as a no-argument action that always passes true and 0.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class ViewRestaurantListingAction(
    private val viewRestaurantListing: (Boolean, Int) -> Unit
): () -> Unit { override fun invoke() {
        viewRestaurantListing(true, 0)
    }}
