/*
 * Shows the filter row inside the category detail list when session filter data exists. Filter
 * items are built from SessionManager.filterData. The row is given a
 * CategoryDetailApplyFiltersAction bound to this category, so applying filters reloads this
 * category's restaurants through the view model.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItemRow
import com.zalvovel.couponapp.ui.homeScreen.filter.getFilterItems
import com.zalvovel.couponapp.ui.theme.Dimens

@Composable
internal fun LazyItemScope.CategoryDetailFilterSection(
    filterViewModel: FilterViewModel,
    isFilterApplied: MutableState<Boolean>,
    categoryId: String,
    viewModel: CategoryDetailViewModel,
    isTableBooking: Int,
) {
    val filterData = SessionManager.filterData
    // With no session filter data, filterItemList is null and the section draws nothing.
    val filterItemList = if (filterData != null) {
        getFilterItems(filterData, true, true)
    } else {
        null
    }
    // The apply action is rebuilt on each recomposition from the current parameters, so it always
    // uses the latest category ID and isTableBooking value.
    if (filterItemList != null) {
        // Filter section inside the lazy list
        HomeScreenFilterItemRow(
            Modifier.padding(start = 6.dp, top = Dimens.mediumPadding),
            filterItemList,
            SessionManager.filterData,
            true,
            CategoryDetailApplyFiltersAction(
                isFilterApplied,
                filterViewModel,
                categoryId,
                viewModel,
                isTableBooking
            ),
            filterViewModel,
        )
    }
}
