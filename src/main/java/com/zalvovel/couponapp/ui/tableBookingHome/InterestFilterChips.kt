/*
 * Renders one tappable option per interest filter inside a caller's FlowRow. Each option gets its
 * entry's title and image through RestaurantLocationOptions, and its tap is wired to an
 * InterestFilterClick built from that entry, the shared view model and the filter callback.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.InterestFilterLists
import com.zalvovel.couponapp.ui.tableBookingHome.components.RestaurantLocationOptions

internal class InterestFilterChips(
    private val interestFilters: List<InterestFilterLists>,
    private val screenWidth: Dp,
    private val viewModel: TableBookingHomeViewModel,
    private val filterRestaurant: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        interestFilters.forEach { interestFilterLists ->
            val title = interestFilterLists.title ?: return@forEach
            val image = interestFilterLists.image ?: return@forEach

            RestaurantLocationOptions(
                screenWidth = screenWidth,
                modifier = Modifier.padding(5.dp),
                txt = title,
                image = image,
                lookingForClicked = InterestFilterClick(interestFilterLists, viewModel, filterRestaurant)
            )
        }
    }
}
