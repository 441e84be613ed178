/*
 * Requests the next page of the table-booking restaurant list once the user has scrolled to the
 * bottom. It compares the latest response's total restaurant_count with how many entries
 * restaurant_lists already holds.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import kotlinx.coroutines.CoroutineScope

class LoadMoreEffect(
    private val viewModel: TableBookingHomeViewModel,
    private val reachedBottom: State<Boolean>,
    private val responseData: State<Resource<GetRestaurantListResponse>?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing happens unless three things are true: the bottom was reached, a response exists,
        // and that response carries a count. If any check fails, the call returns without doing
        // anything.
        if (reachedBottom.value) {
            if (responseData.value != null) {
                if (responseData.value?.data?.data?.restaurant_count != null) {
                    Log.e("reachedBottom", "reachedBottom - True")
                    Log.e("restaurant_count", "" + responseData.value?.data?.data?.restaurant_count)
                    Log.e(
                        "restaurantSize",
                        "" + responseData.value?.data?.data?.restaurant_lists?.size
                    )
                    // Load the next page while fewer restaurants are loaded than the total count
                    if (responseData.value?.data?.data?.restaurant_count!! > responseData.value?.data?.data?.restaurant_lists?.size!!) {
                        // For example, a count of 25 with 10 restaurants loaded triggers a load,
                        // while 25 of 25 does not, which ends paging at the last page.
                        viewModel.getRestaurantList(
                            isLoadMore = true
                        )
                    }
                }
            }
        }
    }
}
