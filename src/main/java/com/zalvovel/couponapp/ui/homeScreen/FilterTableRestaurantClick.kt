/*
 * Forwards a no-argument click straight to the filterTableRestaurant callback.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class FilterTableRestaurantClick(
    private val filterTableRestaurant: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        filterTableRestaurant()
    }
}
