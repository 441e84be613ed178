/*
 * Handles a favourite toggle on a restaurant card by updating two view models. The home screen
 * model is updated with the bound restaurant's own id and the flag. The category detail model is
 * updated with the id the card passes in. Each update is skipped separately when its own input is
 * null.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import android.util.Log
import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

internal class RestaurantFavouriteHandler(
    private val restaurant: RestaurantLists,
    private val viewModel: CategoryDetailViewModel,
    private val homeScreenViewModel: HomeScreenViewModel,
) : (String?, Int?) -> Unit {
    override fun invoke(restaurantId: String?, Favourite: Int?) {
        // Skipped when the bound restaurant has no id; a null Favourite also skips the home
        // update, but the id is still logged.
        restaurant.id?.let {

            homeScreenViewModel.run {
                Log.e("Restaurant ID",it)
                Favourite?.let { it1 -> updateRestaurantFavourite(it, it1) }
            }

        }
        Log.e("FavouriteFlag","" + Favourite)

        // Runs even when the home update was skipped, and needs only restaurantId, not the flag.
        restaurantId?.let {
            viewModel.updateFavourite(
                it
            )
        }

    }
}
