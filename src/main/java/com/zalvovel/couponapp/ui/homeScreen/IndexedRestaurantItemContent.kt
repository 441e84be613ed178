/*
 * Renders one restaurant card for a lazy-list index. The card gets a click handler built from that
 * entry and a favourite handler backed by the home view model. When the index equals the last
 * position of restaurantList, an 80dp full-width box is placed below the card as bottom space.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

class IndexedRestaurantItemContent(
    private val items: List<RestaurantLists>,
    private val restaurantList: List<RestaurantLists>,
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
            UpdateFavouriteHandler(viewModel),
            false
        )

        // The check uses restaurantList, not items: with five entries in restaurantList, only
        // index 4 gets the spacer.
        if (index == restaurantList.size - 1) {
            Box(Modifier.height(80.dp).fillMaxWidth())
        }
    }
}
