/*
 * Back action for the cart. Opened from home, it goes to the cart's restaurant detail screen;
 * otherwise it runs the back callback. Either way it blanks the scheduled time, date and day and
 * then clears the cached menu items and restaurant detail.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class NavigateBackAction(
    private val isNavigatedFromHomeScreen: Boolean,
    private val restaurantViewModel: RestaurantViewModel,
    private val backButtonClicked: () -> Unit,
    private val currentCartListDelegate: State<Resource<GetCartDetailsResponse?>?>,
    private val navigateToRestaurantDetailScreen: (String) -> Unit,

    ) : () -> Unit {
    override operator fun invoke() {
        if (isNavigatedFromHomeScreen) {
            // With no restaurant id in the cart, nothing is navigated, yet the schedule and cached
            // data are still cleared.
            currentCartListDelegate.value?.data?.data?.restaurant_details?.id?.let {
                navigateToRestaurantDetailScreen(it.toString())
            }

            restaurantViewModel.updateTime("")
            restaurantViewModel.updateDate("")
            restaurantViewModel.updateDay("")
        } else {
            backButtonClicked()

            restaurantViewModel.updateTime("")
            restaurantViewModel.updateDate("")
            restaurantViewModel.updateDay("")
        }
        // Runs on both branches, after the schedule fields are reset.
        restaurantViewModel.clearGetRestaurantMenuItemsData()
        restaurantViewModel.clearRestaurantDetailData()

    }
}
