/*
 * Favourite handler that logs the ids and flag, then asks the view model to update favourite
 * state.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.util.Log
import com.zalvovel.couponapp.model.response.RestaurantLists

class RestaurantFavouriteLambda(
    private val restaurantLists: RestaurantLists,
    private val viewModel: TableBookingHomeViewModel
) : (String?, Int?) -> Unit {
    override fun invoke(restaurantID: String?, favouriteFlag: Int?) {
        restaurantLists.id?.let {
            Log.e("Restaurant ID", it)
        }
        restaurantID?.let {
            Log.e("restaurantID", it)
        }
        Log.e("FavouriteFlag", favouriteFlag.toString())
        // This update needs both the id and the flag, so a null flag skips it. updateFavourite
        // below still runs whenever the id is present.
        restaurantID?.let {
            favouriteFlag?.let { it1 -> viewModel.updateRestaurantFavourite(it, it1) }
        }
        restaurantID?.let { viewModel.updateFavourite(it) }
    }
}
