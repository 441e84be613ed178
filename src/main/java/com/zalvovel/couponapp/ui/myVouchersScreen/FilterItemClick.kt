/*
 * Handles a tap on one filter option as a reusable click callback. It marks the filter list as
 * touched. If the tapped option differs from the current selection and the network is up, it
 * records the option's index and event id in the shared Compose state and asks the view model to
 * reload vouchers. Whatever the outcome, it then scrolls the list to the selected index.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FilterItemClick(
    private val filterOptions: List<Pair<Int, String>>,
    private val item: Pair<Int, String>,
    private val context: Context,
    private val viewModel: MyVouchersAvailableViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val isFilterListClicked: MutableState<Boolean>,
    private val selectedFilter: MutableIntState,
    private val filteredEventID: MutableIntState,
    private val clickedItemIdx: MutableIntState,
    private val scrollState: LazyListState,
) : () -> Unit
{
    override fun invoke()
    {
        isFilterListClicked.value=true
        // The tapped option is found by value equality on its id and label, so tapping the current
        // filter again skips the reload. For example, with options [(0,"A"),(5,"B")] and selection
        // 0, tapping (5,"B") gives index 1.
        if(selectedFilter.intValue!=filterOptions.indexOf(Pair(item.first,item.second))){
            // Offline, the filter stays and no data loads; the dialog shows instead, and the
            // filter can be tapped again once back online.
            if(Constants.isNetworkAvailable(context)) {
                selectedFilter.intValue = filterOptions.indexOf(Pair(item.first,item.second))
                // Reading the id back through the new index gives 5 in the example, keeping
                // filteredEventID in step with the selection.
                filteredEventID.intValue = filterOptions[selectedFilter.intValue].first
                Log.e("clickedItemIdx",""+clickedItemIdx.intValue)
                Log.e("eventId",""+item.first)
                // clickedItemIdx is only read here and is passed to the view model together with
                // the tapped option's id.
                viewModel.getMyVouchersAPI(clickedItemIdx.intValue,item.first)
            }
            else {
                noInternetDialog.value=true
            }

        }else selectedFilter.intValue=selectedFilter.intValue

        // Brief pause before bringing the selected filter into view
        coroutineScope.launch{
            delay(10)
            // This scroll runs even when nothing changed or the device is offline, and it uses the
            // selection as the list index.
            scrollState.animateScrollToItem(selectedFilter.intValue)
        }

    }

}
