package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants

/**
 * Updates the filter state and issues a refresh request when the selected
 * filter changes.
 *
 * When the selected item differs from the currently selected filter, the
 * filter state is updated and a new API request is triggered. Otherwise,
 * the current selection is preserved without triggering a reload.
 */
internal class FilterOptionClick(
    private val filterOptions: List<Pair<Int, String>>,
    private val item: Pair<Int, String>,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val selectedFilterState: MutableIntState,
    private val filteredEventIdState: MutableIntState,
    private val clickedItemIdxState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (selectedFilterState.intValue != filterOptions.indexOf(item)) {
            // State is updated only when the request goes out, so offline the selection stays and
            // the filter can be tapped again once back online.
            if (Constants.isNetworkAvailable(context)) {
                selectedFilterState.intValue = filterOptions.indexOf(item)
                // Reads back the index just stored, so the event id comes from the same option as
                // item.
                filteredEventIdState.intValue = filterOptions[selectedFilterState.intValue].first
                viewModel.getMyVouchersAPI(
                    clickedItemIdxState.intValue,
                    item.first,
                )
            } else {
                noInternetDialog.value = true
            }
        } else {
            selectedFilterState.intValue = selectedFilterState.intValue
        }
    }
}
