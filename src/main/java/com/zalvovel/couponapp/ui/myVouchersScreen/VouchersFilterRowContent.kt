/*
 * Fills a lazy row with one FilterView chip per filter option, and every chip gets the same shared
 * size. Each chip's onSelect is a FilterOptionClick built from its option, the full option list,
 * the context, the view model and all the shared mutable states.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.zalvovel.couponapp.ui.componets.FilterView

internal class VouchersFilterRowContent(
    private val filterOptions: List<Pair<Int, String>>,
    private val size: MutableState<IntSize>,
    private val selectedFilter: MutableIntState,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val filteredEventID: MutableIntState,
    private val clickedItemIdx: MutableIntState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With no keys, items are identified by position, and every index gets a null content
        // type. Selection compares selectedFilter with indexOf, which returns the position of the
        // first equal pair. For distinct pairs that position equals idx, but two equal pairs at 0
        // and 2 would both read 0.
        scope.items(
            count = filterOptions.size,
            key = null,
            contentType = ListContentTypeLookup(NullContentType, filterOptions),
            itemContent = { idx ->
                val label = filterOptions[idx].second
                FilterView(
                    text = label,
                    modifier = Modifier,
                    size = size.value,
                    isItemSelected = selectedFilter.intValue == filterOptions.indexOf(filterOptions[idx]),
                    onSelect = FilterOptionClick(
                        filterOptions,
                        filterOptions[idx],
                        context,
                        viewModel,
                        noInternetDialog,
                        selectedFilter,
                        filteredEventID,
                        clickedItemIdx,
                    )
                )
            }
        )
    }
}
