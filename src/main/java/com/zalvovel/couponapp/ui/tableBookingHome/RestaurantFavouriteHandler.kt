/*
 * Handles a favourite toggle by logging the id and flag. When both are non-null it passes them to
 * updateRestaurantFavourite, then calls updateFavourite with the id.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import android.util.Log

internal class RestaurantFavouriteHandler(private val viewModel: TableBookingHomeViewModel) :
    (String?, Int?) -> Unit {
    override fun invoke(restaurantId: String?, favourite: Int?) {
        restaurantId?.let { Log.e("restaurantID", it) }
        Log.e("FavouriteFlag", "" + favourite)
        restaurantId?.let { id -> favourite?.let { viewModel.updateRestaurantFavourite(id, it) } }
        // Runs whenever the id is present, even if the flag is null.
        restaurantId?.let(viewModel::updateFavourite)
    }
}
