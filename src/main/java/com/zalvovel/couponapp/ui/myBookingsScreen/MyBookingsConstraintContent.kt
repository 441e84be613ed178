/*
 * Stacks the bookings screen inside a ConstraintLayout: a pull-to-refresh list built by
 * BookingListContent, a refresh indicator, an optional progress dialog and an optional empty-state
 * image with a message. Later children draw over earlier ones, so the dialog and the empty view
 * cover the list. The list reads tableBookingListResponseData and the selected tab, while the
 * dialog reads tableBookingListResponse's status together with isRefreshing. showNoDataImage and
 * message are only read here, so whoever writes them decides when the empty state appears.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.PullRefreshState

/**
 * Declared on ConstraintLayoutScope so that createRef and constrainAs are available; it can only
 * be called from inside a ConstraintLayout content block.
 */
@Composable
internal fun ConstraintLayoutScope.MyBookingsConstraintContent(
    pullRefreshState: PullRefreshState,
    showNoDataImage: MutableState<Boolean>,
    tableBookingListResponseData: State<Resource<GetBookingListResponse?>?>,
    clickedTab: MutableIntState,
    onAwaitingListItemClick: () -> Unit,
    onConfirmedListItemClick: () -> Unit,
    onCancelledListItemClick: () -> Unit,
    onCompletedListItemClick: () -> Unit,
    viewModel: MyBookingsViewModel,
    isRefreshing: MutableState<Boolean>,
    tableBookingListResponse: State<Resource<GetBookingListResponse?>?>,
    message: MutableState<String>
) {
    // Without constrainAs the list sits at the parent's top-start. The pullRefresh modifier is on
    // the list itself, so the swipe gesture is only detected over the list area.
    LazyColumn(
        content = BookingListContent(
            tableBookingListResponseData,
            clickedTab,
            onAwaitingListItemClick,
            onConfirmedListItemClick,
            onCancelledListItemClick,
            onCompletedListItemClick,
            viewModel
        ), modifier = Modifier
            .padding(
                start = Dimens.mediumPadding,
                top = Dimens.largePadding,
                end = Dimens.mediumPadding
            )
            .fillMaxWidth()
            .pullRefresh(pullRefreshState)
    )


    // ParentEdgesConstraint links all four edges to the parent, which centres the indicator, and
    // the 25 dp top padding shifts it down.
    PullRefreshIndicator(
        isRefreshing.value, pullRefreshState, Modifier
            .padding(top = 25.dp)
            .constrainAs(createRef(), ParentEdgesConstraint)
    )

    // The dialog appears only for loads that are not pull refreshes, where the indicator already
    // signals progress. A null response gives a null status, so no dialog is shown.
    if (tableBookingListResponse.value?.status == Status.LOADING && !isRefreshing.value) {
        CustomProgressDialog()
    }

    // This flag is separate from the response status, so the empty view can appear over the list
    // or alongside the dialog.
    if (showNoDataImage.value) {
        // The column fills the width, and its height wraps its content, so linking top and bottom
        // centres it vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(createRef(), ParentEdgesConstraint),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The contentDescription is null, so screen readers skip the image and the text below
            // carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_no_data),
                contentDescription = null,
                modifier = Modifier.size(200.dp),
                contentScale = ContentScale.Fit
            )
            // Reads message.value on every recomposition, so changing message updates the text
            // without toggling showNoDataImage.
            TextLGSemiBold(
                message.value,
                modifier = Modifier.fillMaxWidth(),
                color = black
            )
        }
    }
}
