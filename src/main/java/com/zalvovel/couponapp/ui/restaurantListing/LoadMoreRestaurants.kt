/*
 * Requests more restaurants once the list has been scrolled to the bottom, in the same two
 * variants as loadFirstTimeRestaurants but with true as the first argument. It does nothing until
 * reachedBottom is true and the latest response carries a restaurant_count.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

suspend fun loadMoreRestaurants(
    viewModel: HomeScreenViewModel,
    isTopRestaurantList: Boolean,
    isTableBooking: Int,
    reachedBottom: State<Boolean>,
    responseData: State<Resource<GetRestaurantListResponse>?>
) {

    if (reachedBottom.value) {
        if (responseData.value?.data?.data?.restaurant_count != null) {
            Log.e("reachedBottom", "reachedBottom - True")
            Log.e(
                "restaurant_count",
                "" + responseData.value?.data?.data?.restaurant_count
            )
            Log.e(
                "restaurantSize",
                "" + responseData.value?.data?.data?.restaurant_lists?.size
            )
            // Fetches again only while the reported total exceeds the number already listed: with
            // restaurant_count 45 and 20 items it calls again, and with 45 of 45 it stops.
            if (responseData.value?.data?.data?.restaurant_count!!
                > responseData.value?.data?.data?.restaurant_lists?.size!!
            ) {

                if (isTopRestaurantList) {
                    // The top-restaurant variant repeats the rating4plus filter on every request,
                    // so the added results match the first load.
                    val filters = listOf(
                        OtherFilter("", "rating4plus", "rating4plus", false)
                    )
                    viewModel.getRestaurantList(
                        true,
                        otherFilters = filters,
                        isTableBooking = isTableBooking
                    )
                } else {
                    viewModel.getRestaurantList(
                        true,
                        isTableBooking = isTableBooking
                    )
                }

            }
        }
    }
}
