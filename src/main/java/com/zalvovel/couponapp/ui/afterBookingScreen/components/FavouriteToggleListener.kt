/*
 * Turns a favourite toggle into a view model update for one restaurant, logging the id and flag
 * first.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import android.util.Log
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

private class FavouriteToggleListener(private val restaurantDetail: RestaurantDetails?, private val viewModel: TableBookingDetailViewModel) :
    (Int) -> Unit {

    override fun invoke(favoriteFlag: Int) {
        Log.e("Restaurant ID", restaurantDetail?.id ?: "")
        Log.e("FavouriteFlag", "$favoriteFlag")
        // A null restaurant detail or null id sends an empty string as the id.
        viewModel.updateRestaurantFavourite(restaurantDetail?.id ?: "", favoriteFlag)
    }
}
