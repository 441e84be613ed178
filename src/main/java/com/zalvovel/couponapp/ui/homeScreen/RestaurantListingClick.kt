/*
 * Opens the restaurant listing by calling viewRestaurantListing with the fixed arguments true and
 * 1.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class RestaurantListingClick(
    private val viewRestaurantListing: (Boolean, Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewRestaurantListing(true, 1)
    }
}
