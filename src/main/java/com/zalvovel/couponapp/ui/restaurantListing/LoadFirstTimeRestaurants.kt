/*
 * Starts the first restaurant-list fetch at most once per HomeScreenViewModel, guarded by its
 * firstTimeLoaded flag, or shows the no-internet dialog when the network is unavailable.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.util.Constants

suspend fun loadFirstTimeRestaurants(
    viewModel: HomeScreenViewModel,
    context: Context,
    isTopRestaurantList: Boolean,
    isTableBooking: Int,
    noInternetDialog: MutableState<Boolean?>
) {
    if (!viewModel.firstTimeLoaded) {
        // The flag is set before the network check, so a first attempt made while offline is not
        // repeated by a later call with the same view model.
        viewModel.firstTimeLoaded = true
        if (Constants.isNetworkAvailable(context)) {
            if (isTopRestaurantList) {
                val filters = listOf(
                    OtherFilter("", "rating4plus", "rating4plus", false)
                )
                viewModel.getRestaurantList(
                    false,
                    otherFilters = filters,
                    isTableBooking = isTableBooking
                )
            } else {
                viewModel.getRestaurantList(
                    false,
                    isTableBooking = isTableBooking
                )
            }
        } else {
            noInternetDialog.value = true
        }
    }
}
