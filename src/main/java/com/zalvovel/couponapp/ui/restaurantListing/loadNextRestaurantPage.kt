/*
 * Asks HomeScreenViewModel for more restaurants when the list has reached the bottom and fewer
 * rows are loaded than the count the response reports.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

private suspend fun loadNextRestaurantPage(
    viewModel: HomeScreenViewModel,
    isTableBooking: Int,
    reachedBottom: State<Boolean>,
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
    searchString: MutableState<String>,
) {
    // Nothing happens unless the list is at the bottom and some response has already arrived.
    if (reachedBottom.value && restaurantListResponseData.value != null) {
            if (restaurantListResponseData.value?.data?.data?.restaurant_count != null) {
                Log.e("reachedBottom", "reachedBottom - True")
                Log.e(
                    "restaurant_count", "${restaurantListResponseData.value?.data?.data?.restaurant_count}"
                )
                Log.e(
                    "restaurantSize", "${restaurantListResponseData.value?.data?.data?.restaurant_lists?.size}"
                )
                // Example: with a count of 45 and 20 rows loaded, 45 > 20, so another page is
                // requested. With 45 of 45 loaded, loading stops.
                if (restaurantListResponseData.value?.data?.data?.restaurant_count!! > restaurantListResponseData.value?.data?.data?.restaurant_lists?.size!!) {
                    // isLoadMore is true, and the trimmed search text and isTableBooking are
                    // passed, so the next page uses the same search and booking flag.
                    viewModel.getRestaurantList1(
                        isLoadMore = true,
                        search_keyword = searchString.value.trim().toString(),
                        isTableBooking = isTableBooking
                    )
                }
            }
        }
}
