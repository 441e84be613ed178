/*
 * Paging trigger for the favourite restaurant list. It checks that the list is scrolled to the
 * bottom and compares the total count from the server with the number of items loaded. If more
 * remain, it asks the view model for another page.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel

// Requests the next page once the list is scrolled to the bottom and more restaurants remain.
fun loadMoreRestaurants(
    viewModel: HomeScreenViewModel,
    reachedBottom: State<Boolean>,
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>
) {
    if (reachedBottom.value && restaurantListResponseData.value != null) {
        if (restaurantListResponseData.value?.data?.data?.restaurant_count != null) {
            // With restaurant_count 25 and 20 loaded entries, 25 > 20 fires a load-more request
            // with my_favourite_restaurants = 1. At 20 of 20 nothing is requested.
            if (restaurantListResponseData.value?.data?.data?.restaurant_count!! >
                restaurantListResponseData.value?.data?.data?.restaurant_lists?.size!!
            )
                viewModel.getRestaurantList(
                    isLoadMore = true, my_favourite_restaurants = 1
                )
        }
    }
}
