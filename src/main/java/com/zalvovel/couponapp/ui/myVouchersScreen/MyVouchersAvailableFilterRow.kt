/*
 * Fills a lazy row with one FilterView per filter option and routes taps into shared Compose state
 * and a voucher reload. Selection is tracked by list index in selectedFilter, while
 * filteredEventID holds the chosen pair's Int id. A tap on a new filter, when online, updates both
 * and calls getMyVouchersAPI with the current tab index from clickedItemIdx. Offline taps only
 * raise noInternetDialog.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

import com.zalvovel.couponapp.ui.componets.FilterView
import com.zalvovel.couponapp.util.Constants

internal class MyVouchersAvailableFilterRow(
    private val filterOptions: List<Pair<Int, String>>,
    private val size: MutableState<IntSize>,
    private val selectedFilter: MutableIntState,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val filteredEventID: MutableIntState,
    private val clickedItemIdx: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // indexOf returns the first equal pair, so duplicate options share one index and select
        // together.
        lazyRow.items(items = filterOptions) {
            FilterView(
                modifier = Modifier,
                text = it.second,
                size = size.value,
                isItemSelected = selectedFilter.intValue == filterOptions.indexOf(it),
                onSelect = {
                    if (selectedFilter.intValue != filterOptions.indexOf(it)) {
                        if (Constants.isNetworkAvailable(context)) {
                            selectedFilter.intValue = filterOptions.indexOf(it)
                            // Reads the pair back by the index just stored, so this equals
                            // it.first; selecting (7, "Food") at index 2 stores 2, then 7.
                            filteredEventID.intValue = filterOptions[selectedFilter.intValue].first
                            // Reuses the current tab index; offline, only the dialog shows and the
                            // selection stays, so the filter can be tapped again once back online.
                            viewModel.getMyVouchersAPI(clickedItemIdx.intValue, it.first)
                        } else noInternetDialog.value = true
                    // Re-selecting the active filter leaves the selection unchanged.
                    } else selectedFilter.intValue = selectedFilter.intValue
                }
            )
        }
    }
}
