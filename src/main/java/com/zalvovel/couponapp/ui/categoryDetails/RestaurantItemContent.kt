/*
 * Renders one restaurant card for a lazy-list index and wires its click and favourite callbacks to
 * handler objects. The click handler is remembered per restaurantItemClicked, so recompositions
 * reuse it while that callback is unchanged. The favourite handler is rebuilt on every
 * composition, bound to that row's restaurant and the two view models.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

internal class RestaurantItemContent(
    private val items: List<RestaurantLists>,
    private val restaurantItemClicked: (restaurantId: String,id_type:String) -> Unit,
    private val dirty: Int,
    private val viewModel: CategoryDetailViewModel,
    private val homeScreenViewModel: HomeScreenViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes items directly, so index must lie within the list's bounds.
        val item = items[index]
        if (item != null) {

            // Keyed on restaurantItemClicked, so passing a different callback instance creates a
            // new handler.
            val restaurantCardClick = remember(restaurantItemClicked) {
                RestaurantClickHandler(restaurantItemClicked)
            }

            HomeRestaurantImageNameCardBig(
                restaurantItem = item,
                onItemClick = restaurantCardClick,
                updateFavourite = RestaurantFavouriteHandler(
                    item,viewModel,homeScreenViewModel
                ) ,
            )
        }

    }
}
