/*
 * Renders the restaurant reviews section as one lazy-list item, giving it the reviews payload from
 * the fetched response, or null until that payload is present. Its scroll position goes into a
 * shared float state. Add-review and login requests go to the callbacks the caller supplies.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zalvovel.couponapp.model.response.GetTableReviewsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.RestaurantReviews

internal class TableBookingDetailScreen6_1_5(
    private val configuration: Configuration,
    private val scrollToRestaurantReviews: MutableFloatState,
    private val onAddReviewsClick: () -> Unit,
    private val openLogin: () -> Unit,
    private val getTableReviewsResponseData: State<Resource<GetTableReviewsResponse>?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        RestaurantReviews(
            configuration = configuration,
            data = getTableReviewsResponseData.value?.data?.data,
            getScrollPosition = remember(scrollToRestaurantReviews) {
                { scrollToRestaurantReviews.floatValue = it }
            },
            onAddReviewsClick = remember(onAddReviewsClick) { { onAddReviewsClick() } },
            openLogin = remember(openLogin) { { openLogin() } }
        )
    }
}
