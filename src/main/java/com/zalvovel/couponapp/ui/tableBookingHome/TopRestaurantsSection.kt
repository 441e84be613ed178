/*
 * Shows the top restaurant carousel only when the observed response carries a non-empty
 * top_restaurant_lists; a null state value, missing data or an empty list renders nothing. Clicks
 * go through RestaurantIdClickHandler, which tags ids with "id", and the view-all action goes
 * through ViewRestaurantListingHandler.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.topRestaurant.TopRestaurantList

internal class TopRestaurantsSection(
    private val topRestaurantBrandsResponseData: State<Resource<TopRestaurantBrandsResponse>?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val viewRestaurantListing: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        topRestaurantBrandsResponseData.value
            ?.data?.data?.top_restaurant_lists?.let { restaurants ->
                if (restaurants.isNotEmpty()) {
                    // Keyed on the callback, so TopRestaurantList gets the same handler instance
                    // across recompositions until the callback itself changes.
                    val onRestaurantClicked = remember(restaurantItemClicked) {
                        RestaurantIdClickHandler(restaurantItemClicked)
                    }
                    val onViewRestaurantListing = remember(viewRestaurantListing) {
                        ViewRestaurantListingHandler(viewRestaurantListing)
                    }
                    TopRestaurantList(
                        topRestaurantItem = restaurants.filterNotNull(),
                        onClick = onRestaurantClicked,
                        viewAll = onViewRestaurantListing,
                    )
                }
            }
    }
}
