/*
 * Item body for a lazy list. For the restaurant at the given index, it draws a large
 * image-and-name card with a click handler bound to that restaurant and a favourite handler built
 * from the view model alone.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalvovel.couponapp.model.response.RestaurantLists
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig

class TableBookingHomeCardSecond(
    private val items: List<RestaurantLists?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val viewModel: TableBookingHomeViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry draws nothing, and an index past the end of the list throws.
        items[index]?.let {
            HomeRestaurantImageNameCardBig(it,
                RestaurantClickLambda(it, restaurantItemClicked),
                RestaurantFavouriteHandler(viewModel)
            )
        }
    }
}
