/*
 * Converts the restaurant id to a string and navigates to its detail screen, with the literal
 * string id as the second argument.
 */
package com.zalvovel.couponapp.ui

class RestaurantDetailAction(private val navigationActions: Zalvovel20NavigationActions) :
    (Int) -> Unit {
    override fun invoke(id: Int) {
        navigationActions.navigateToRestaurantDetailScreen.invoke(id.toString(), "id")
    }

}
