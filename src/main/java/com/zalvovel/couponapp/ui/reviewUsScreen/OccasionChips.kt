/*
 * Draws one OccasionListItems chip per occasion inside a FlowRow. A chip is marked selected when
 * the view model's selected list contains its text. A click is passed to the view model only when
 * the network is available.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.ui.bookTableSummaryScreen.OccasionListItems
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun FlowRowScope.OccasionChips(
    occasions: Array<String>,
    selectedItemsList: State<List<String>>,
    context: Context,
    viewModel: TableBookingDetailViewModel,
    noInternetDialog: MutableState<Boolean>,
) {
    // Selection is matched by string equality, so duplicate entries in occasions render with the
    // same selected state.
    occasions.forEach { item ->
        OccasionListItems(selectedItemsList.value.contains(item), {
            if (Constants.isNetworkAvailable(context)) {
                viewModel.updateItems(item)
            } else {
                // With no network, the click does not reach the view model; it sets the shared
                // noInternetDialog flag instead.
                noInternetDialog.value = true
            }
        }, item)
    }
}
