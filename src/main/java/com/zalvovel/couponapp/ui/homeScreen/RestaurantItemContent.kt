/*
 * Renders one restaurant card for a lazy-list index, taking the entry from items. The card gets a
 * click handler built from that entry and a favourite handler backed by the home view model.
 * Unlike the indexed variant, no spacer is added after any entry.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

class RestaurantItemContent(
    private val items: List<RestaurantLists>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val viewModel: HomeScreenViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val post = items[index] ?: return
        HomeRestaurantImageNameCardBig(
            post,
            RestaurantClickHandler(post, restaurantItemClicked, restaurantViewModel),
            RestaurantFavouriteHandler(viewModel),
            false
        )
    }
}
