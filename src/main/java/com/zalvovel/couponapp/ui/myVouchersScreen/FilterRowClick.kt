/*
 * Draws the event filter chips of the vouchers screen as lazy list items, one per (id, name) pair.
 * Drawing a chip reads only sizeState and selectedFilterState. All the other constructor values,
 * together with selectedFilterState, go to the FilterItemClick built for each chip, which handles
 * the selection. Because these states are read inside item content, a change to the selected
 * filter or the size redraws the chips.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.zalvovel.couponapp.ui.componets.FilterView
import com.zalvovel.couponapp.ui.theme.Dimens
import kotlinx.coroutines.CoroutineScope

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed directly as lazy list content;
 * empty filterOptions adds no items.
 */
internal class FilterRowClick(
    private val filterOptions: List<Pair<Int, String>>,
    private val sizeState: MutableState<IntSize>,
    private val selectedFilterState: MutableIntState,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialogState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val isFilterListClickedState: MutableState<Boolean>,
    private val filteredEventIdState: MutableIntState,
    private val clickedItemIdxState: MutableIntState,
    private val scrollState: LazyListState,
) : (LazyListScope) -> Unit {

    /******************************************************************************************************
     * Creates the filter row content: one FilterView per entry of filterOptions (Pair<filter id, filter name>).
     * The last filter gets a larger end padding; the filter at the selected position is shown as clicked.
     ******************************************************************************************************/
    override fun invoke(scope: LazyListScope) {
        scope.items(count = filterOptions.size) { index ->
            val filter = filterOptions[index]
            // Padding and selection find the chip's position with indexOf, which returns the first
            // equal pair. With options [(1,"A"), (2,"B"), (1,"A")], the third chip resolves to 0,
            // so it gets the small end padding and shows as selected when the selection is 0.
            // Pair(filter.first, filter.second) equals filter, so both lookups agree.
            FilterView(
                text = filter.second,
                modifier = Modifier.padding(
                    end = if (filterOptions.indexOf(filter) == filterOptions.lastIndex) {
                        // Only the last chip gets the large end padding, which leaves room after
                        // the end of the row.
                        Dimens.largePadding
                    } else Dimens.smallPadding
                ),
                size = sizeState.value,
                isItemSelected = selectedFilterState.intValue == filterOptions.indexOf(Pair(filter.first, filter.second)),
                onSelect = FilterItemClick(
                    filterOptions,
                    filter,
                    context,
                    viewModel,
                    noInternetDialogState,
                    coroutineScope,
                    isFilterListClickedState,
                    selectedFilterState,
                    filteredEventIdState,
                    clickedItemIdxState,
                    scrollState
                )
            )
        }
    }
}
