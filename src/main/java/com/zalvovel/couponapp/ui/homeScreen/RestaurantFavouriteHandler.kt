/*
 * Forwards a favourite tap for a restaurant to the home view model.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class RestaurantFavouriteHandler(
    private val viewModel: HomeScreenViewModel
): (String?, Int?) -> Unit { override fun invoke(restaurantId: String?, favourite: Int?) {
        // updateRestaurantFavourite needs both values, but updateFavourite runs whenever the id is
        // present, after the first call.
        restaurantId?.let {
            favourite?.let {
                viewModel.updateRestaurantFavourite(restaurantId, favourite)
            }
        }
        restaurantId?.let {
            viewModel.updateFavourite(restaurantId)
        }
    }}
