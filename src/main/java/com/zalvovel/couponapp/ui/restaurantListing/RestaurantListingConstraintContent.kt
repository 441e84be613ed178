/*
 * Builds the restaurant list screen inside a ConstraintLayout scope: a full-size white LazyColumn,
 * with its items supplied by RestaurantListingItems, and a pull-to-refresh indicator above it. The
 * suppressions let the code use scope members the library keeps internal, such as helpersHashCode
 * and reset. Each call saves the helper hash, resets the scope, places both children, then
 * compares the hash again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState

internal class RestaurantListingConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val innerPadding: PaddingValues,
    private val listState: LazyListState,
    private val refreshState: PullRefreshState,
    private val filterViewModel: FilterViewModel,
    private val viewModel: HomeScreenViewModel,
    private val isTableBooking: Int,
    private val getRestaurantListResponseDataDelegate: State<*>,
    private val restaurantItemClicked: (Any?) -> Unit,
    private val isRefreshingDelegate: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // The hash is read before reset so that the check at the end shows whether placing the
        // children in this call changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        // Only the top and bottom scaffold padding are applied, so the list stays edge to edge
        // horizontally.
        LazyColumn(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(Color.Companion.White)
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
            state = listState,
            content = RestaurantListingItems(
                filterViewModel,
                viewModel,
                isTableBooking,
                getRestaurantListResponseDataDelegate,
                restaurantItemClicked
            )
        )
        // Reading isRefreshingDelegate.value here ties the indicator to that state, so a change to
        // it recomposes this content.
        PullRefreshIndicator(
            refreshing = isRefreshingDelegate.value,
            state = refreshState,
            modifier = with(scope) {
                // Padding comes before constrainAs, so the indicator sits 200 dp below the
                // parent's top.
                Modifier
                    .padding(top = 200.dp)
                    .constrainAs(scope.createRef()) {
                        // Linking both start and end to the parent centers the indicator
                        // horizontally.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
        )
        // onHelpersChanged runs only when the hash differs from the value saved before reset.
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}
