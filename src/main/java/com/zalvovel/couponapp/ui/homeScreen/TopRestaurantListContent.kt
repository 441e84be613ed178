/*
 * Shows the top-restaurant list as a single lazy-list item, reading the brand list from the
 * response held in a Compose State. The State's value is read during composition, so a new
 * response triggers recomposition. Nothing is drawn while the data is missing or empty.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.topRestaurant.TopRestaurantList
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class TopRestaurantListContent(
    private val topRestaurantBrandsResponseData: State<Resource<TopRestaurantBrandsResponse?>?>,
    private val viewRestaurantListing: (Boolean, Int) -> Unit,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {

        val topRestaurantLists =
            topRestaurantBrandsResponseData.value?.data?.data?.top_restaurant_lists

        // topRestaurantList List
        topRestaurantLists?.takeIf { it.isNotEmpty() }?.let {
            TopRestaurantList(
                topRestaurantItem = it.filterNotNull(), RestaurantIdClickHandler(
                    restaurantItemClicked, restaurantViewModel
                ),
                viewAll = remember(viewRestaurantListing) {
                    ViewRestaurantListingAction(viewRestaurantListing)
                }
            )
        }
    }
}
