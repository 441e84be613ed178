/*
 * Fills the screen with a white ConstraintLayout and passes every state holder and callback on
 * unchanged to MyBookingsConstraintContent, which runs inside the layout's scope so its children
 * can be constrained to the parent.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.model.response.GetBookingListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.theme.white
import eu.bambooapps.material3.pullrefresh.PullRefreshState

/**
 * Takes two response states of the same type: tableBookingListResponseData feeds the list, while
 * tableBookingListResponse drives the loading dialog inside the content.
 */
@Composable
internal fun MyBookingsConstraintBlock(
    innerPadding: PaddingValues,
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
    // Only the bottom inset of innerPadding is applied and the other three sides are zero, so
    // content begins at the layout's top edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = innerPadding.calculateBottomPadding()
            )
            .background(white)
    ) {
        // Arguments are positional, so their order must match the content function's parameters.
        // showNoDataImage and isRefreshing are both MutableState<Boolean>, so swapping them would
        // still compile but toggle the wrong views.
        MyBookingsConstraintContent(
            pullRefreshState,
            showNoDataImage,
            tableBookingListResponseData,
            clickedTab,
            onAwaitingListItemClick,
            onConfirmedListItemClick,
            onCancelledListItemClick,
            onCompletedListItemClick,
            viewModel,
            isRefreshing,
            tableBookingListResponse,
            message
        )
    }
}
