/*
 * Applies the current filter selection to one category's restaurant list. Invoking it marks
 * filters as applied, reads the chosen filters from FilterViewModel, and asks
 * CategoryDetailViewModel to reload restaurants.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel

internal class CategoryDetailApplyFiltersAction(
    private val isFilterApplied: MutableState<Boolean>,
    private val filterViewModel: FilterViewModel,
    private val categoryId: String,
    private val viewModel: CategoryDetailViewModel,
    private val isTableBooking: Int,
) : Function0<Unit> {
    override fun invoke() {
        isFilterApplied.value = true
        // Dietary, meal and rating IDs stay null when no filter selection exists, while sort,
        // price and other filters fall back to empty values instead.
        val dietaryFilters = (filterViewModel.selectedFiltersApplied.value)?.dietary?.selectedIDs
        val mealFilters = (filterViewModel.selectedFiltersApplied.value)?.meal?.selectedIDs
        val ratingFilters = (filterViewModel.selectedFiltersApplied.value)?.rating?.selectedIDs
        val sortBy = filterViewModel.sortFilterApplied.value ?: ""
        val price = filterViewModel.priceFilterApplied.value ?: ""
        val otherFilterList = filterViewModel.otherFilters.value ?: listOf()
        // The category ID is sent as a one-item list, along with the isTableBooking value given at
        // construction.
        viewModel.getRestaurantList(
            false,
            listOf(categoryId),
            sortBy,
            price,
            dietaryFilters,
            mealFilters,
            ratingFilters,
            otherFilterList,
            isTableBooking
        )
    }
}
