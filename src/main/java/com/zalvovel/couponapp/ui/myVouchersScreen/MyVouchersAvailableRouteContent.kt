/*
 * Lays out the my-vouchers body from state held by the caller. GreenOptionsTab draws the tab
 * labels and routes taps to a MyVouchersAvailableOptionLambda. That lambda is built from the same
 * tab, filter and event id states that the pull refresh and the constraint content read, so all
 * three see one selection. Inside the tabs, a pull-refresh state and a full-size ConstraintLayout
 * hold the content.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.GreenOptionsTab
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

/**
 * Body of the my-vouchers screen: the status tabs (available, used, expired, refunded, cancelled)
 * over the event filter chips and the vouchers of the chosen tab and event, which a pull reloads.
 */
@Composable
internal fun MyVouchersAvailableRouteContent(
    options: List<String>,
    context: Context,
    viewModel: MyVouchersAvailableViewModel,
    noInternetDialog: MutableState<Boolean>,
    clickedItemIdx: MutableIntState,
    selectedFilter: MutableIntState,
    filteredEventID: MutableIntState,
    innerPadding: PaddingValues,
    isRefreshing: MutableState<Boolean>,
    isErrorAlertVisible: MutableState<Boolean>,
    filterOptions: MutableList<Pair<Int, String>>,
    showNoDataImage: MutableState<Boolean>,
    size: MutableState<IntSize>,
    myVouchersAPIResponse: State<Resource<GetMyVouchersResponse>?>,
    message: MutableState<String>,
    isFilterListClicked: MutableState<Boolean>
) {
    GreenOptionsTab(
        options,
        MyVouchersAvailableOptionLambda(
            options, context, viewModel, noInternetDialog, clickedItemIdx, selectedFilter, filteredEventID
        )
    ) {
        // isRefreshing is set to true before the request so the indicator shows at once. This
        // lambda only ever sets it to true, including when the device is offline.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = {
                isRefreshing.value = true
                if (Constants.isNetworkAvailable(context)) {
                    // The reload uses the current tab and event; for example, tab 2 with event 15
                    // calls getMyVouchersAPI(2, 15).
                    viewModel.getMyVouchersAPI(clickedItemIdx.intValue, filteredEventID.intValue)
                } else {
                    noInternetDialog.value = true
                }
            }
        )
        // Only the bottom inset of the scaffold padding is applied.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(White)
                .padding(bottom = innerPadding.calculateBottomPadding())
        ) {
            // The content runs against this layout's scope, passed as this, so its references and
            // constraints resolve here. It shares pullRefreshState with the refresh handler above.
            MyVouchersAvailableConstraintContent(
                this, 0, {}, isErrorAlertVisible, filterOptions, showNoDataImage, size, pullRefreshState,
                myVouchersAPIResponse, message, viewModel, clickedItemIdx, isFilterListClicked, isRefreshing,
                selectedFilter, context, noInternetDialog, filteredEventID
            ).invoke(currentComposer, 0)
        }
    }
}
