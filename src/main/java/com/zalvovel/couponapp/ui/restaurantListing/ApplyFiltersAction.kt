/*
 * Collects the filters currently applied in FilterViewModel and passes them to
 * TableBookingHomeViewModel.getRestaurantList as one request, packaged as a no-argument function
 * object.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.SelectedAllFilters
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel

/**
 * Implements () -> Unit, so an instance can be passed anywhere a plain callback is expected;
 * isTableBooking is forwarded unchanged as a named argument.
 */
class ApplyFiltersAction(
    private val filterViewModel: FilterViewModel,
    private val viewModel: TableBookingHomeViewModel,
    private val isTableBooking: Int,
) : (() -> Unit) {

    override fun invoke() {
        // Each ID list is null when no SelectedAllFilters value is applied or that category is
        // absent, and it is passed on as null.
        val cuisineFilter =
            (filterViewModel.selectedFiltersApplied.value as SelectedAllFilters?)?.cuisines?.selectedIDs
        val dietaryFilter =
            (filterViewModel.selectedFiltersApplied.value as SelectedAllFilters?)?.dietary?.selectedIDs
        val mealType =
            (filterViewModel.selectedFiltersApplied.value as SelectedAllFilters?)?.meal?.selectedIDs
        val rating =
            (filterViewModel.selectedFiltersApplied.value as SelectedAllFilters?)?.rating?.selectedIDs
        // Sort and price fall back to empty strings and other filters to an empty list, so only
        // the four ID lists can reach the call as null.
        val sortFilter = filterViewModel.sortFilterApplied.value as String? ?: ""
        val priceFilter = filterViewModel.priceFilterApplied.value as String? ?: ""
        val otherFilter = filterViewModel.otherFilters.value as List<OtherFilter>? ?: listOf()

        Log.e("Inside ApplyFilter", otherFilter.size.toString() + "")
        viewModel.getRestaurantList(
            false,
            true,
            sortFilter,
            priceFilter,
            cuisineFilter,
            dietaryFilter,
            mealType,
            rating,
            otherFilter,
            isTableBooking = isTableBooking
        )
    }
}
