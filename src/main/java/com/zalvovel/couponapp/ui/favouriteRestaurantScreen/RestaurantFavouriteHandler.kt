/*
 * A favourite-toggle callback that takes a restaurant id and type and forwards them to the view
 * model.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

class RestaurantFavouriteHandler(private val viewModel: HomeScreenViewModel) :
    (String?, Int?) -> Unit {
    override fun invoke(id: String?, restaurantType: Int?) {
        if (id != null && restaurantType != null)
            viewModel.updateRestaurantFavourite(id, restaurantType)

        // This runs after the update and needs only the id, so it still removes the entry when the
        // type is null.
        if (id != null) viewModel.removeFavourite(id)
    }
}
