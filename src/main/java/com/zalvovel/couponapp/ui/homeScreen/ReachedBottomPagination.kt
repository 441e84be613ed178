/*
 * Requests the next page of restaurants once the list reports it has reached the bottom and more
 * results remain. loadNextPage reads two Compose states, a reached-bottom flag and the latest list
 * response. If the device is online, it re-sends the applied filters in the same form as
 * ApplyFilterAction, with the pagination flag set to true. Offline it does nothing and shows no
 * dialog.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.util.Constants

class ReachedBottomPagination(
    private val context: Context,
    private val filterViewModel: FilterViewModel,
    private val viewModel: HomeScreenViewModel,
    private val reachedBottomDelegate: State<Boolean>,
    private val responseDelegate: State<Resource<GetRestaurantListResponse>?>
) {

    fun loadNextPage() {
        // The delegated properties read the state values at call time, so each call sees the
        // current flag and response rather than values captured at construction.
        val reachedBottom by reachedBottomDelegate
        val apiResponse by responseDelegate

        if (!reachedBottom) return

        // With no reported restaurant_count, for example while no response exists yet, no page is
        // requested.
        if (apiResponse?.data?.data?.restaurant_count != null) {
            if (Constants.isNetworkAvailable(context)) {
                Log.e("reachedBottom", "reachedBottom - True")
                Log.e(
                    "restaurant_count",
                    "" + apiResponse?.data?.data?.restaurant_count
                )
                Log.e(
                    "restaurantSize",
                    "" + apiResponse?.data?.data?.restaurant_lists?.size
                )
                // Only request the next page while the server reports more restaurants than are loaded
                if (apiResponse?.data?.data?.restaurant_count!! > apiResponse?.data?.data?.restaurant_lists?.size!!
                ) {
                    // For example, with 45 restaurants reported and 20 loaded, a page is
                    // requested, but at 45 of 45 it is not. The filters are read afresh on each
                    // call, so any change made since the previous page is included.
                    val cuisines = filterViewModel.selectedFiltersApplied.value?.cuisines?.selectedIDs
                    val dietary = filterViewModel.selectedFiltersApplied.value?.dietary?.selectedIDs
                    val meal = filterViewModel.selectedFiltersApplied.value?.meal?.selectedIDs
                    val rating = filterViewModel.selectedFiltersApplied.value?.rating?.selectedIDs
                    val sortFilter = filterViewModel.sortFilterApplied.value ?: ""
                    val priceFilter = filterViewModel.priceFilterApplied.value ?: ""
                    val otherFilters = filterViewModel.otherFilters.value ?: emptyList<OtherFilter>()
                    Log.e("Inside ApplyFilter", "" + otherFilters.size)
                    // true marks a next-page request, while ApplyFilterAction passes false.
                    viewModel.getRestaurantList(
                        true,
                        sortFilter,
                        priceFilter,
                        cuisines,
                        dietary,
                        meal,
                        rating,
                        otherFilters
                    )
                }
            }
        }
    }
}
