package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.lazy.LazyListState

internal class RestaurantListingReachedBottom(
    private val listState: LazyListState,
    private val buffer: Int,
) : Function0<Boolean> {

    // True when the last visible item (other than the first) is `buffer` items short of the total count.
    override fun invoke(): Boolean {
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        return lastVisibleItem.let {
            // Example: 20 items, buffer 3 gives true only while index 17 is last visible; past it,
            // false again.
            it != null && it.index != 0 && it.index == listState.layoutInfo.totalItemsCount - buffer
        }
    }
}
