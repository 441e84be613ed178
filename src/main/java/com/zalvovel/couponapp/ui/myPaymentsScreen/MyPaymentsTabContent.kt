/*
 * Renders the payments screen body: a tab row built from the options list, wrapping a white layout
 * that holds a pull-to-refresh list, its refresh indicator, a loading dialog and an empty-state
 * block. Every piece of screen state arrives from the caller as a Compose state holder, so the
 * class only reads and forwards it and owns none. Tab clicks go to an OptionSelectedHandler built
 * from the view model, context, no-internet flag and clicked index. List items come from
 * MyPaymentsListBuilder, which gets most of the same holders. What appears over the list is
 * decided on each recomposition from the response status, the refresh flag and the no-data flag.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyPaymentsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.GreenOptionsTab
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.white
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState
import eu.bambooapps.material3.pullrefresh.pullRefresh
import kotlinx.coroutines.CoroutineScope

/**
 * Option tabs above a pull-to-refresh payments list, with a loading dialog
 * and an empty-state image with message.
 */
internal class MyPaymentsTabContent(
    private val options: List<String>,
    private val context: Context,
    private val viewModel: MyPaymentsViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val clickedItemIdx: MutableIntState,
    private val innerPadding: PaddingValues,
    private val state: PullRefreshState,
    private val listState: LazyListState,
    private val showNoDataImage: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val isErrorAlertVisible: MutableState<Boolean>,
    private val myPaymentsAPIResponse: State<Resource<GetMyPaymentsResponse>?>,
    private val isRefreshing: MutableState<Boolean>,
    private val expandedPosition: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val isExpanded: MutableState<Boolean>
) {
    /**
     * As an operator the instance is called like a composable, MyPaymentsTabContent(...)();
     * reading the holders' values here makes it recompose when they change.
     */
    @Composable
    operator fun invoke() {
        // A new handler is built on each recomposition; it and the list builder share
        // clickedItemIdx, so both work with the same selected tab index.
        GreenOptionsTab(
            options = options,
            getClickedTab = OptionSelectedHandler(
                options = options,
                context = context,
                viewModel = viewModel,
                noInternetDialog = noInternetDialog,
                clickedItemIdx = clickedItemIdx
            )
        ) {
            // Only the bottom inset from innerPadding is applied here; the top and side insets are
            // not used by this layout.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = innerPadding.calculateBottomPadding())
                    .background(white)
            ) {
                // The pull gesture is attached to the list itself, and the same listState goes
                // both to the LazyColumn and to the builder, so the builder works with the scroll
                // state of the list it fills.
                LazyColumn(
                    modifier = Modifier
                        .padding(start = Dimens.largePadding, top = Dimens.largePadding, end = Dimens.largePadding)
                        .pullRefresh(state),
                    state = listState,
                    content = MyPaymentsListBuilder(
                        showNoDataImage = showNoDataImage, message = message, isErrorAlertVisible = isErrorAlertVisible,
                        viewModel = viewModel, clickedItemIdx = clickedItemIdx, myPaymentsApiResponse = myPaymentsAPIResponse,
                        isRefreshing = isRefreshing, expandedPosition = expandedPosition, coroutineScope = coroutineScope,
                        isExpanded = isExpanded, listState = listState
                    )

                )
                // The indicator follows isRefreshing rather than the response status and is placed
                // with TopImageConstraints through a new reference.
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = state,
                    modifier = Modifier.constrainAs(createRef(), TopImageConstraints)
                )
                // A LOADING status with isRefreshing false shows the dialog; LOADING with
                // isRefreshing true shows only the pull indicator, so one spinner appears at a
                // time; a null response has no status and shows nothing.
                if (myPaymentsAPIResponse.value?.status == Status.LOADING && !isRefreshing.value) {
                    CustomProgressDialog()
                }
                // The empty state depends only on showNoDataImage, not on the response; declared
                // after the list, it draws above it, and its text comes from the message holder
                // the builder also receives.
                if (showNoDataImage.value) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(createRef(), FillConstraints),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // A null contentDescription marks the image as decorative, leaving the
                        // message text below to carry the meaning.
                        Image(
                            painter = painterResource(id = R.drawable.ic_no_data),
                            contentDescription = null,
                            modifier = Modifier.size(200.dp),
                            contentScale = ContentScale.Fit
                        )
                        TextLGSemiBold(
                            text = message.value, modifier = Modifier.fillMaxWidth(), color = black
                        )
                    }

                }
            }
        }
    }

}
