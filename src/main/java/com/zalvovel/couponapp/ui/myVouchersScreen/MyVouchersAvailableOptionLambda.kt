package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.util.Constants

internal class MyVouchersAvailableOptionLambda(
    private val options: List<String>,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val clickedItemIdx: MutableIntState,
    private val selectedFilter: MutableIntState,
    private val filteredEventID: MutableIntState
) : (String) -> Unit {
    override fun invoke(option: String) {
        // Switching to the already active tab does nothing.
        if (clickedItemIdx.intValue != options.indexOf(option)) {
            // Offline, only the dialog flag is raised and the tab index stays, so the same tab can
            // be tapped again once back online.
            if (Constants.isNetworkAvailable(context)) {
                clickedItemIdx.intValue = options.indexOf(option)
                // A new tab resets the filter to its first entry and clears the event id.
                selectedFilter.intValue = 0
                filteredEventID.intValue = 0
                viewModel.getMyVouchersAPI(clickedItemIdx.intValue, 0)
            } else noInternetDialog.value = true
        }
    }
}
