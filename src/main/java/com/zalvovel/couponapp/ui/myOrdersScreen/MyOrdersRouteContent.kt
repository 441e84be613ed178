/*
 * Lays out the my-orders screen as layered children of one full-screen ConstraintLayout: a
 * pull-to-refresh order list, its refresh indicator, a loading spinner and a no-data message. Rows
 * come from myOrdersListResponseData through MyOrdersItemsBuilder. The spinner reads the separate
 * myOrdersListResponse state, and the no-data block reads showNoDataImage, so each overlay depends
 * only on its own state. Later children draw over earlier ones, so the spinner and the no-data
 * block sit above the list. Clicks and navigation are handed on to the callbacks and viewModel the
 * caller passes in.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.MyFoodOrderListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.util.Constants

import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.PullRefreshState

/**
 * composable for designing or showing main data / UI Elements
 */
@Composable
internal fun MyOrdersRouteContent(
    /**
     * refreshState for show pull refresh
     */
    refreshState: PullRefreshState,
    /**
     * showNoDataImage for showing no data found image
     */
    showNoDataImage: MutableState<Boolean>,
    /**
     * myOrdersListResponseData for receiving response for getting my orders list
     */
    myOrdersListResponseData: State<Resource<MyFoodOrderListResponse?>?>,
    /**
     * navigateToRestaurantDetail function for handling navigate to restaurant details
     */
    navigateToRestaurantDetail: (String) -> Unit,
    /**
     * reorderedRestaurantId for handling reordered id
     */
    reorderedRestaurantId: MutableState<String>,
    /**
     * navigateToFoodOrderRoute function for handling navigate to foodOrder
     */
    navigateToFoodOrderRoute: (String, String) -> Unit,
    /**
     * clickedTab for Selected tab index
     */
    clickedTab: MutableIntState,
    viewModel: RestaurantViewModel,
    /**
     * onOngoingItemClick for handling click off ongoing item
     */
    onOngoingItemClick: () -> Unit,
    /**
     * onCompleteItemClick for handling click of complete item
     */
    onCompleteItemClick: (String) -> Unit,
    /**
     * isRefreshing for refreshing screen
     */
    isRefreshing: MutableState<Boolean>,
    /**
     * myOrdersListResponse for observing the loading state of my orders list
     */
    myOrdersListResponse: State<Resource<MyFoodOrderListResponse?>?>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(textFieldBackgroundColor)
    ) {
        // The list is linked to all four parent edges and carries the pullRefresh modifier, so a
        // downward drag on the list feeds refreshState, which the indicator below also uses.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = 0.dp
            )
            .constrainAs(createRef()) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .pullRefresh(state = refreshState)
        ) {
            // One row per order; with no response, data or orders, no order rows are emitted.
            MyOrdersItemsBuilder(
                myOrdersListResponseData,
                navigateToRestaurantDetail,
                0,
                reorderedRestaurantId,
                navigateToFoodOrderRoute,
                clickedTab,
                viewModel,
                onOngoingItemClick,
                onCompleteItemClick
            )(this)
            // The trailing spacer gives the last row a mediumPadding gap, because the list itself
            // has zero bottom padding.
            item { Spacer(modifier = androidx.compose.ui.Modifier.height(Dimens.mediumPadding)) }
        }

        // The indicator follows isRefreshing.value rather than the response status, so it shows
        // only while the caller keeps that flag true. It is linked to all four parent edges and
        // shifted down by its 25dp top padding.
        PullRefreshIndicator(
            isRefreshing.value,
            refreshState,
            modifier = Modifier
                .padding(top = 25.dp)
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )

        // This is read on each recomposition; a null value or any status other than LOADING shows
        // no spinner.
        val list = myOrdersListResponse.value

        if (list?.status == Status.LOADING) {
            // The spinner is skipped while isRefreshing is true, so a pull-to-refresh load shows
            // only the pull indicator and not both. For example, LOADING with isRefreshing false
            // shows the spinner, while LOADING with isRefreshing true does not.
            if (!isRefreshing.value) {
                // The Box has no constraints, so it is placed at the layout's origin, and
                // fillMaxSize stretches it over the whole screen; its transparent background
                // leaves the list visible under the spinner.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = Color.Transparent),
                    contentAlignment = Alignment.Center
                ) {
                    CustomProgressDialog()
                }
            }
        }
        // Visibility depends only on showNoDataImage, which the caller sets; it is not derived
        // from the response here, so the message can appear alongside rows or the spinner if both
        // states allow it.
        if (showNoDataImage.value) {
            //Show no data Image
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_no_data),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp),
                    contentScale = ContentScale.Fit,
                )
                // The message text comes from Constants.getStringFromMap, called with the key
                // "no_data_found_msg" and the bundled string resource as its second argument; it
                // fills the width and is drawn in black.
                TextLGSemiBold(
                    Constants.getStringFromMap(
                        "no_data_found_msg",
                        stringResource(R.string.no_data_found_msg)
                    ), modifier = Modifier.fillMaxWidth(), black
                )

            }
        }
    }

}
