/*
 * Renders the Available tab content. It hands GreenOptionsTab the labels and a
 * MyVouchersAvailableOptionLambda click handler, then fills the content slot with a
 * ConstraintLayout holding a sliding error alert, an optional no-data image and a pull-to-refresh
 * box. Screen state arrives as MutableState holders owned by the caller, so the caller, the
 * handlers and this layout all read and write the same values. A pull sets isRefreshing and asks
 * the view model to reload. The reply comes back through myVouchersAPIResponse, and its status
 * chooses between shimmer cards, the voucher list and an error panel with retry.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.ErrorAlerts
import com.zalvovel.couponapp.ui.componets.GreenOptionsTab
import com.zalvovel.couponapp.ui.componets.NoData
import com.zalvovel.couponapp.ui.theme.Orange
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

@Composable
@kotlin.jvm.JvmSuppressWildcards
internal fun MyVouchersAvailableTabContent(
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
    filterOptions: List<Pair<Int, String>>,
    showNoDataImage: MutableState<Boolean>,
    size: MutableState<IntSize>,
    myVouchersAPIResponse: State<@JvmSuppressWildcards Resource<GetMyVouchersResponse?>?>,
    message: MutableState<String?>,
    isFilterListClicked: MutableState<Boolean>
) {
    // Tab clicks go through MyVouchersAvailableOptionLambda, which receives the same tab and filter state that
    // the refresh below reads.
    GreenOptionsTab(
        options,
        MyVouchersAvailableOptionLambda(
            options, context, viewModel, noInternetDialog, clickedItemIdx, selectedFilter, filteredEventID
        )
    ) {
        // The state is rebuilt from isRefreshing on each recomposition, so writes to that holder
        // from here or from the ERROR branch drive the spinner.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = {
                isRefreshing.value = true
                // Reload with the current tab and event filter, or report that the device is offline
                if (Constants.isNetworkAvailable(context)) {
                    // Passes the selected tab index and the chosen event filter, so a refresh
                    // repeats the current query rather than resetting it.
                    viewModel.getMyVouchersAPI(
                        clickedItemIdx.intValue,
                        filteredEventID.intValue
                    )
                } else {
                    // When offline, only the dialog flag is raised and no request is made.
                    noInternetDialog.value = true
                }
            }
        )
        // Bottom padding from the scaffold keeps the content clear of any bottom bar.
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .background(White)
            .padding(bottom = innerPadding.calculateBottomPadding())) {
            // Create references for each composable to constrain them
            val (errorAlert, noDataIcon, totalSaving, showFilterText, filterList, pullToRefreshBox) = createRefs()
            // Error Alert at the top
            AnimatedVisibility(visible = isErrorAlertVisible.value,
                modifier = Modifier
                    .constrainAs(errorAlert) {
                        // Pinned to the top and stretched edge to edge, with zIndex 1 so it draws
                        // over the content below it.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        // Gone removes the alert from constraint calculations while hidden, so
                        // nothing reserves space for it.
                        visibility = if (isErrorAlertVisible.value) {
                            Visibility.Visible
                        } else {
                            Visibility.Gone
                        }
                    }
                    .zIndex(1f),
                enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()) {
                // The message must be set before the alert is made visible, because a null message
                // throws here.
                ErrorAlerts(message = message.value!!, onDismiss = DismissErrorAlert(isErrorAlertVisible))
            }
            // This flag is raised by the SUCCESS branch when the list is empty and by the ERROR
            // branch.
            if (showNoDataImage.value) {
                Image(modifier = Modifier
                    .constrainAs(noDataIcon) {
                        top.linkTo(parent.top, 40.dp)
                        start.linkTo(parent.start, margin = (-25).dp)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .onGloballyPositioned {
                        // Publishes the image's measured pixel size into the shared size state
                        // after each layout pass.
                        size.value = it.size
                    },
                    painter = painterResource(id = R.drawable.no_data_i),
                    contentDescription = stringResource(id = R.string.no_data_available_s),
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center)
            }
            // Holds the loading, list or error content, stretched between its links with 10dp side
            // insets. The pullRefresh modifier feeds drag gestures to the state created above.
            Box(modifier = Modifier
                .constrainAs(pullToRefreshBox) {
                    top.linkTo(totalSaving.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 10.dp)
                    end.linkTo(parent.end, 10.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .pullRefresh(state = pullRefreshState)) {
                // A null resource, or any status other than the three handled, draws nothing in
                // the box.
                when (myVouchersAPIResponse.value?.status) {
                    Status.LOADING -> {
                        ShimmerCards()
                    }

                    Status.SUCCESS -> {
                        val response = myVouchersAPIResponse.value!!.data
                        response?.let {
                            // A SUCCESS reply with a non-null body must also carry non-null data
                            // and vouchers_list. Otherwise the safe-call chain yields null and the
                            // !! throws.
                            if (response.data?.vouchers_list?.isNotEmpty()!!) {
                                MyAvailableCupons(
                                    myVouchersAPIResponse = myVouchersAPIResponse, context = context
                                )
                            } else {
                                // An empty list shows the no-data image instead of cards. For
                                // example, a list of three vouchers goes to MyAvailableCupons, and
                                // a list of zero sets this flag.
                                showNoDataImage.value = true
                            }
                        }
                    }

                    Status.ERROR -> {
                        // An error ends any running refresh spinner and shows both the no-data
                        // image and a NoData panel. The panel's retry goes through
                        // OnRetryButtonClick, and the error message must be non-null.
                        isRefreshing.value = false
                        showNoDataImage.value = true
                        NoData(
                            showRetryButton = true,
                            errorMsg = myVouchersAPIResponse.value!!.message!!,
                            onButtonClick = OnRetryButtonClick(context, noInternetDialog, viewModel)
                        )
                    }

                    else -> Unit
                }
                // The indicator is drawn only when not loading and the list has at least one
                // voucher. With three vouchers it appears, while an empty list, an error or
                // LOADING leaves it out.
                if (myVouchersAPIResponse.value?.status != Status.LOADING && myVouchersAPIResponse.value?.data?.data?.vouchers_list?.isNotEmpty() == true) {
                    PullRefreshIndicator(
                        refreshing = isRefreshing.value,
                        state = pullRefreshState,
                        backgroundColor = Orange,
                        contentColor = White,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }
}
