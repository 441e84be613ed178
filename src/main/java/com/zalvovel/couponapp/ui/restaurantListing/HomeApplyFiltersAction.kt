/*
 * Takes a snapshot of the selections held by a FilterViewModel at the moment it is invoked and
 * asks HomeScreenViewModel for a restaurant list with them. It passes false as the first argument
 * and passes isTableBooking through unchanged. It therefore has to run after the filter screen has
 * stored its selections.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.SelectedAllFilters

class HomeApplyFiltersAction(
    private val filterViewModel: FilterViewModel,
    private val viewModel: HomeScreenViewModel,
    private val isTableBooking: Int
) : () -> Unit {
    override fun invoke() {
        var cuisinesFilters: List<String>?
        var dietaryFilters: List<String>?
        var mealFilters: List<String>?
        var ratingFilters: List<String>?
        val selectedFilters =
            filterViewModel.selectedFiltersApplied.value as SelectedAllFilters?
        cuisinesFilters =
            selectedFilters?.cuisines?.selectedIDs
        dietaryFilters =
            selectedFilters?.dietary?.selectedIDs
        mealFilters =
            selectedFilters?.meal?.selectedIDs
        ratingFilters = selectedFilters?.rating?.selectedIDs

        // A missing sort or price becomes an empty string, and missing other filters become an
        // empty list. So only the cuisine, dietary, meal and rating lists can reach the request as
        // null.
        val sort = filterViewModel.sortFilterApplied.value as String? ?: ""
        val price = filterViewModel.priceFilterApplied.value as String? ?: ""
        val otherFiltersList: List<OtherFilter> =
            filterViewModel.otherFilters.value as List<OtherFilter>? ?: emptyList()

        Log.e("Inside ApplyFilter", "" + otherFiltersList.size)

        viewModel.getRestaurantList(
            false,
            sort_by = sort,
            price = price,
            cuisines = cuisinesFilters,
            dietary = dietaryFilters,
            meal = mealFilters,
            otherFilters = otherFiltersList,
            rating = ratingFilters,
            isTableBooking = isTableBooking
        )
    }
}
