/*
 * Adds one lazy-list item holding the filter chip row, built from the session's stored filter data
 * and read when that item composes.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItemRow
import com.zalvovel.couponapp.ui.homeScreen.filter.getFilterItems
import com.zalvovel.couponapp.ui.theme.Dimens

/**
 * Adds a single list item with the filter chips. Each chip click goes through
 * CategoryDetailApplyFiltersAction, bound to this categoryId and isTableBooking value.
 */
private fun LazyListScope.addFiltersRow(
    filterViewModel: FilterViewModel,
    isFilterApplied: MutableState<Boolean>,
    categoryId: String,
    viewModel: CategoryDetailViewModel,
    isTableBooking: Int
)
{
    item {
        // Null session filter data leaves filterItemsUp null, so the item composes nothing; the
        // two true flags go straight to getFilterItems.
        val filterItemsUp = SessionManager.filterData?.let { getFilterItems(it, true, true) }
        filterItemsUp?.let {
            // A new apply action is built on each composition of this item, holding the same
            // isFilterApplied MutableState object the caller passed in.
            HomeScreenFilterItemRow(
                modifier = Modifier.padding(start = 6.dp, top = Dimens.mediumPadding),
                categories = it,
                filterData = SessionManager.filterData,
                isFromCategory = true,
                applyFilter = CategoryDetailApplyFiltersAction(
                    isFilterApplied = isFilterApplied,
                    filterViewModel = filterViewModel,
                    categoryId = categoryId,
                    viewModel = viewModel,
                    isTableBooking = isTableBooking
                )
            ,viewModel = filterViewModel, isFromMenu = false)
        }
    }
}
