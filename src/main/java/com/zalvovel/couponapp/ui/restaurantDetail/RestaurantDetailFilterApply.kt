/*
 * Builds the apply-filter callback, which first sets isFilterApplied to true and then reloads this
 * restaurant's menu with the filter view model's sort, price and other filters. A null filter
 * value is sent as an empty string or an empty list.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel

internal fun RestaurantDetailFilterApply(
    isFilterApplied: MutableState<Boolean>,
    filterViewModel: FilterViewModel,
    restaurantViewModel: RestaurantViewModel,
    restaurantId: String
): () -> Unit = {
    isFilterApplied.value = true
    restaurantViewModel.getRestaurantMenuAPI(
        restaurantId,
        filterViewModel.sortFilterApplied.value ?: "",
        filterViewModel.priceFilterApplied.value ?: "",
        filterViewModel.otherFilters.value ?: emptyList()
    )
}
