/*
 * Wraps the My Bookings body in a GreenGradientHeader with a back action and a title, passing
 * every parameter except onBackButtonClick straight through to MyBookingsRouteBodyContent. It
 * holds no state of its own: the caller owns clickedTab, the refresh flag, the no-data and message
 * states and both booking response states, and this function only routes them inward. Any change
 * to the body's parameter list has to be mirrored here.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.GreenGradientHeader
import com.zalvovel.couponapp.util.Constants
import eu.bambooapps.material3.pullrefresh.PullRefreshState

@Composable
internal fun MyBookingsRouteHeaderContent(
    innerPadding: PaddingValues,
    onBackButtonClick: () -> Unit,
    bookingOptionsList: List<String>,
    viewModel: MyBookingsViewModel,
    context: Context,
    noInternetDialog: MutableState<Boolean>,
    clickedTab: MutableIntState,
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
    // The title comes from Constants.getStringFromMap with the key my_bookings and the
    // R.string.my_bookings text as a second argument; stringResource reads that text during
    // composition, so it follows the current configuration.
    GreenGradientHeader(
        onBackButtonClicked = { onBackButtonClick() },
        headingText = Constants.getStringFromMap(
            "my_bookings",
            stringResource(R.string.my_bookings)
        )
    ) {
        // innerPadding is not used by the header; it is forwarded to the body, which hands it on
        // to MyBookingsConstraintBlock together with the pull-refresh state.
        MyBookingsRouteBodyContent(
            bookingOptionsList = bookingOptionsList,
            viewModel = viewModel,
            context = context,
            noInternetDialog = noInternetDialog,
            clickedTab = clickedTab,
            innerPadding = innerPadding,
            state = state,
            showNoDataImage = showNoDataImage,
            getTableBookingListResponseData = getTableBookingListResponseData,
            onAwaitingListItemClick = onAwaitingListItemClick,
            onConfirmedListItemClick = onConfirmedListItemClick,
            onCancelledListItemClick = onCancelledListItemClick,
            onCompletedListItemClick = onCompletedListItemClick,
            isRefreshing = isRefreshing,
            getTableBookingListResponse = getTableBookingListResponse,
            message = message
        )
    }
}
