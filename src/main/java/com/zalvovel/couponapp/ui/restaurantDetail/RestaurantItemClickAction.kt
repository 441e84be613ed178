/*
 * Adapts the continue callback into a handler that accepts a RestaurantItem click.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import com.zalvovel.couponapp.ui.homeScreen.restaurantList.RestaurantItem

internal class RestaurantItemClickAction(private val continueButtonClicked: (id: String) -> Unit) :
    (RestaurantItem) -> Unit {
    override fun invoke(it: RestaurantItem) {
        continueButtonClicked("id")
    }

}
