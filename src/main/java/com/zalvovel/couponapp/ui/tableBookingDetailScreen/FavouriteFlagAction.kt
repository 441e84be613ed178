/*
 * Passes a favourite flag change to the view model, together with the current restaurant's id
 * taken from the loaded detail response.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.util.Log
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource

class FavouriteFlagAction(
    private val viewModel: TableBookingDetailViewModel,
    private val restaurantDetailResponseData: State<Resource<GetRestaurantDetailResponse?>?>,
) : (Int) -> Unit {
    override fun invoke(favouriteFlag: Int) {
        Log.e("FavouriteFlag", "" + favouriteFlag)
        // If no detail is loaded yet, the id falls back to an empty string.
        viewModel.updateRestaurantFavourite(
            restaurantDetailResponseData.value?.data?.data?.restaurant_details?.id.orEmpty(),
            favouriteFlag
        )
    }
}
