/*
 * Handles a favourite-toggle event for a restaurant by logging the values it receives and
 * forwarding the restaurant id to the view model.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.util.Log
import com.zalvovel.couponapp.model.response.RestaurantLists

class FavouriteToggle(
    private val restaurantLists: RestaurantLists,
    private val viewModel: TableBookingHomeViewModel
) : (String?, Int?) -> Unit {
    override fun invoke(id: String?, favStatus: Int?) {
        restaurantLists.id?.let {
            Log.e("Restaurant ID", it)
        }
        id?.let {
            Log.e("restaurantID", "" + id)
        }

        Log.e("FavouriteFlag", "" + favStatus)
        // Both view-model calls need a non-null id, and updateRestaurantFavourite runs first.
        if (id != null && favStatus != null) {
            viewModel.updateRestaurantFavourite(restaurantID = id, favouriteFlag = favStatus)
        }
        // updateFavourite also runs when favStatus is null, as long as an id was given.
        if (id != null) {
            viewModel.updateFavourite(restaurantID = id)
        }
    }
}
