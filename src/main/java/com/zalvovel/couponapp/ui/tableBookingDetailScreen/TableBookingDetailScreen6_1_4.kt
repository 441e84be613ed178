/*
 * Renders the restaurant menu section as one lazy-list item, using the menu images from the
 * fetched image response and the view model's full menu image list. Its scroll position goes into
 * a shared float state. A tap hands the link onward and then stores the tapped list.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zalvovel.couponapp.model.response.GetTableRestaurantImagesResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.RestaurantMenu

internal class TableBookingDetailScreen6_1_4(
    private val configuration: Configuration,
    private val viewModel: TableBookingDetailViewModel,
    private val scrollToRestaurantMenu: MutableFloatState,
    private val getTableRestaurantImagesResponseData: State<Resource<GetTableRestaurantImagesResponse>?>,
    private val onImageClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        RestaurantMenu(
            configuration = configuration,
            restaurantImageList = getTableRestaurantImagesResponseData.value?.data?.data?.restaurant_menu_images,
            allMenuImageList = viewModel.allMenuImagesList.value,
            getScrollPosition = remember(scrollToRestaurantMenu) {
                { scrollToRestaurantMenu.floatValue = it }
            },
            onImageClick = { imageLink, list ->
                onImageClick(imageLink.orEmpty())
                viewModel.updateSelectedImageList(list?.filterNotNull())
            }
        )
    }
}
