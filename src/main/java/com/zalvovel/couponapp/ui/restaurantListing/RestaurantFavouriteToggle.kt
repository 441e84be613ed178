/*
 * A two-argument callback object that passes a favourite change for a restaurant id on to
 * HomeScreenViewModel.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import kotlin.jvm.internal.Lambda

internal class RestaurantFavouriteToggle(
    private val viewModel: HomeScreenViewModel
) :
    Lambda<Unit>(2), Function2<String?, Int?, Unit> {
    override fun invoke(id: String?, changeStatus: Int?) {
        Log.e("FavouriteFlag", "$changeStatus")
        // updateRestaurantFavourite runs only when both the id and the status are non-null.
        id?.let { idValue ->
            changeStatus?.let { status ->
                viewModel.updateRestaurantFavourite(idValue, status)
            }
        }
        // updateFavourite runs for any non-null id, even when the status is null, and always after
        // the call above.
        id?.let {
            viewModel.updateFavourite(it)
        }
    }
}
