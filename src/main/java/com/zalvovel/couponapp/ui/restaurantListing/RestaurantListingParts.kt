/*
 * Builds the restaurant listing screens from reusable pieces. RestaurantListingItems returns a
 * LazyListScope builder for the home listing, TableBookingConstraintContent places the
 * table-booking list and its pull-refresh indicator in a ConstraintLayout, and the last two
 * functions draw the search titles. Filter data moves one way: the filter row is drawn from
 * SessionManager.filterData, and its Apply callback later reads the FilterViewModel's applied
 * values and asks HomeScreenViewModel for a new list. Both lists read a Resource state that the
 * caller owns, so they recompose whenever that state changes.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItemRow
import com.zalvovel.couponapp.ui.homeScreen.filter.getFilterItems
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants
import com.valdelio.zomatoclone.screens.homeScreen.components.HomeRestaurantImageNameCardBig
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState

/**
 * The restaurant listing's list for HomeScreenViewModel: the filter row, whose Apply reloads the
 * list with every applied filter, then the restaurant count and one card per restaurant. A tapped
 * card hands its id to restaurantItemClicked; the heart toggles the favourite.
 */
@Suppress("UNCHECKED_CAST")
internal fun RestaurantListingItems(
    filterViewModel: FilterViewModel,
    viewModel: HomeScreenViewModel,
    isTableBooking: Int,
    getRestaurantListResponseDataDelegate: State<*>,
    restaurantItemClicked: (Any?) -> Unit
): LazyListScope.() -> Unit = {
    val restaurantListResponseData =
        getRestaurantListResponseDataDelegate as State<Resource<GetRestaurantListResponse>?>
    item {
        // filterItems is null when SessionManager.filterData is null. In that case the whole
        // filter row is left out, not shown empty. The data is read from the session object when
        // this item composes, not from any Compose state.
        val filterItems = SessionManager.filterData?.let { getFilterItems(it, true) }
        if (filterItems != null) {
            // A new HomeApplyFiltersAction is built each time this item composes. It reads the
            // FilterViewModel's applied values only when Apply invokes it, so it always sends the
            // selections current at that moment, together with this screen's isTableBooking.
            HomeScreenFilterItemRow(
                modifier = Modifier.padding(start = 6.dp, top = Dimens.mediumPadding),
                categories = filterItems,
                filterData = SessionManager.filterData,
                applyFilter = HomeApplyFiltersAction(filterViewModel, viewModel, isTableBooking),
                viewModel = filterViewModel
            )
        }
    }
    item {
        // The count subtitle and the cards below it read the same state, so the number and the
        // list update together.
        RestaurantCountSubtitle(restaurantListResponseData)
    }
    restaurantListResponseData.value?.data?.data?.restaurant_lists?.let { restaurantLists ->
        items(restaurantLists) { restaurant ->
            HomeRestaurantImageNameCardBig(
                restaurantItem = restaurant,
                onItemClick = { it.id?.let { id -> restaurantItemClicked(id) } },
                updateFavourite = RestaurantFavouriteToggle(viewModel)
            )
        }
    }
}

/**
 * The table-booking listing inside the caller's ConstraintLayout: RestaurantListingLazyColumnContent
 * for the list, and the refresh indicator 200 dp below the top.
 */
@Composable
fun ConstraintLayoutScope.TableBookingConstraintContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    isRefreshingState: MutableState<Boolean>,
    refreshState: PullRefreshState,
    filterViewModel: FilterViewModel,
    viewModel: TableBookingHomeViewModel,
    isTableBooking: Int,
    restaurantListResponseData: State<Resource<GetRestaurantListResponse>?>,
    restaurantItemClicked: (String) -> Unit
) {
    // Only the top and bottom insets of innerPadding are applied; the start and end insets are
    // ignored. The rows come from RestaurantListingLazyColumnContent, fed by the
    // TableBookingHomeViewModel and the shared list state.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            ),
        state = listState,
        content = RestaurantListingLazyColumnContent(
            filterViewModel,
            viewModel,
            isTableBooking,
            restaurantListResponseData,
            restaurantItemClicked
        )
    )
    // The indicator is drawn after the list, so it sits on top of it. Reading
    // isRefreshingState.value here makes it recompose when refreshing starts or stops. createRef()
    // makes the reference passed to constrainAs together with RestaurantListingConstrain, and the
    // 200 dp top padding pushes the indicator down from that position.
    PullRefreshIndicator(
        refreshing = isRefreshingState.value,
        state = refreshState,
        modifier = Modifier
            .padding(top = 200.dp)
            .constrainAs(createRef(), RestaurantListingConstrain)
    )
}

/** The search results' fixed header: the search screen's title. */
@Composable
internal fun SearchBarContent() {
    // Looked up under the key "search_rest_and_dish", with the matching string resource passed
    // alongside. It spans the full width, with medium padding on every side.
    TextLGSemiBold(
        text = Constants.getStringFromMap("search_rest_and_dish", stringResource(R.string.search_rest_and_dish)),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.mediumPadding),
        color = black
    )
}

/** The search top bar's title. */
@Composable
internal fun searchRestaurantListingLambda1() {
    // Looked up under the key "search", with its string resource passed alongside. It has no
    // modifier, so it takes only the size of its text.
    TextLGSemiBold(
        text = Constants.getStringFromMap("search", stringResource(R.string.search)),
        color = black
    )
}
