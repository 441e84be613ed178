/*
 * Builds the booking-list area of the My Bookings screen: a GreenOptionsTab row over the given
 * option labels, with MyBookingsConstraintBlock as its content. The selected tab is held in the
 * caller-owned clickedTab state. Picking a tab turns its label into a position, stores it, then
 * asks the view model to load that booking category. The same clickedTab, the refresh state, both
 * response states, the message state and the four item-click callbacks go on unchanged to
 * MyBookingsConstraintBlock.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.GreenOptionsTab
import eu.bambooapps.material3.pullrefresh.PullRefreshState

@Composable
internal fun MyBookingsRouteBodyContent(
    bookingOptionsList: List<String>,
    viewModel: MyBookingsViewModel,
    context: Context,
    noInternetDialog: MutableState<Boolean>,
    clickedTab: MutableIntState,
    innerPadding: PaddingValues,
    state: PullRefreshState,
    showNoDataImage: MutableState<Boolean>,
    getTableBookingListResponseData: State<Resource<GetBookingListResponse?>?>,
    onAwaitingListItemClick: () -> Unit,
    onConfirmedListItemClick: () -> Unit,
    onCancelledListItemClick: () -> Unit,
    onCompletedListItemClick: () -> Unit,
    isRefreshing: MutableState<Boolean>,
    getTableBookingListResponse: State<Resource<GetBookingListResponse?>?>,
    message: MutableState<String>
) {
    GreenOptionsTab(
        bookingOptionsList,
        { tab ->
            val tabPosition = bookingOptionsList.indexOf(tab)
            // The position comes from indexOf, so duplicate labels resolve to the first match, and
            // a label not in the list gives -1, which is still stored and matches no branch below.
            clickedTab.intValue = tabPosition
            // Positions follow the order of bookingOptionsList, e.g. picking its third label gives
            // 2 and calls getCancelledBookingData; any position outside 0 to 3 loads nothing.
            when (tabPosition) {
                0 -> viewModel.getAwaitingBookingData()
                1 -> viewModel.getConfirmedBookingData()
                2 -> viewModel.getCancelledBookingData()
                3 -> viewModel.getCompletedBookingData()
            }
        },
        clickedTab.intValue
    ) {
        // Gets the same clickedTab state that the tab callback writes, alongside the refresh and
        // response states read from the caller.
        MyBookingsConstraintBlock(
            innerPadding = innerPadding,
            pullRefreshState = state,
            showNoDataImage = showNoDataImage,
            tableBookingListResponseData = getTableBookingListResponseData,
            clickedTab = clickedTab,
            onAwaitingListItemClick = onAwaitingListItemClick,
            onConfirmedListItemClick = onConfirmedListItemClick,
            onCancelledListItemClick = onCancelledListItemClick,
            onCompletedListItemClick = onCompletedListItemClick,
            viewModel = viewModel,
            isRefreshing = isRefreshing,
            tableBookingListResponse = getTableBookingListResponse,
            message = message
        )
    }
}
