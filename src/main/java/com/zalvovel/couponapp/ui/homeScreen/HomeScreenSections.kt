/*
 * Adapts the home screen's hoisted selected page, a plain Int plus a callback, to the
 * MutableIntState-based builders for the header, the bottom bar and the body. Each public
 * composable calls a builder that returns a composable lambda and invokes it at once. Only the
 * bottom bar gets the SelectedPageState adapter, so only its writes reach the caller. The top bar
 * and the body get a mutableIntStateOf keyed on selectedPage, so their writes stay local until the
 * next selectedPage arrives. HomeScreenContent also renames many parameters for the body builder
 * and wraps two plain values in rememberUpdatedState.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.painter.Painter
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.google.accompanist.systemuicontroller.SystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshState

/**
 * The selected home tab seen as a MutableIntState: reading gives selectedPage, and writing a tab
 * index hands it to onPageSelected, which owns the selection.
 */
private class SelectedPageState(
    private val selectedPage: Int,
    private val onPageSelected: (Int) -> Unit
) : MutableIntState {
    /**
     * The getter returns the value fixed at construction, not snapshot state, so reads are not
     * tracked and a write does not change what is read. For example, with selectedPage 0, setting
     * 2 calls onPageSelected(2), but intValue still reads 0 until the caller recomposes with a new
     * adapter.
     */
    override var intValue: Int
        get() = selectedPage
        set(value) = onPageSelected(value)

    /**
     * value reads and writes through intValue, so both property routes end in onPageSelected.
     */
    override var value: Int
        get() = intValue
        set(value) {
            intValue = value
        }

    /**
     * component1 and component2 let callers destructure the state, as in val (page, setPage) =
     * state. The setter still writes through intValue.
     */
    override fun component1(): Int = intValue

    /**
     * The returned lambda writes through intValue, so calling it reaches onPageSelected like any
     * other write.
     */
    override fun component2(): (Int) -> Unit = { intValue = it }
}

/** The home screen's top bar for the selected tab, drawn by HomeScreenHeaderContent. */
@Composable
fun HomeScreenTopBar(
    onProfileIconClick: () -> Unit,
    onLocationClick: () -> Unit,
    onNotificationClick: () -> Unit,
    selectedPage: Int,
    searchRestaurantListing: (Int) -> Unit,
    searchEventVoucher: () -> Unit,
    onRewardClicked: () -> Unit
) {
    // This state is keyed on selectedPage. A write from the header changes only this local copy,
    // and it is replaced as soon as the caller passes a different selectedPage. The trailing ()
    // invokes the returned lambda.
    HomeScreenHeaderContent(
        onProfileIconClick = onProfileIconClick,
        onLocationClick = onLocationClick,
        onNotificationClick = onNotificationClick,
        bottomState = remember(selectedPage) { mutableIntStateOf(selectedPage) },
        searchRestaurantListing = searchRestaurantListing,
        searchEventVoucher = searchEventVoucher,
        onRewardClicked = onRewardClicked
    )()
}

/** The home screen's bottom tab bar. A tapped tab is handed to onPageSelected. */
@Composable
fun HomeScreenBottomBar(
    selectedPage: Int,
    onPageSelected: (Int) -> Unit,
    tabs: List<String>,
    context: Context,
    animatedIcons: List<Int>,
    icons: List<Painter>
) {
    // A new adapter is built on every composition and not remembered. That works because it keeps
    // nothing beyond selectedPage and the callback, and it is how a new selectedPage reaches the
    // tab bar.
    BottomAppBarSection(
        bottomState = SelectedPageState(selectedPage, onPageSelected),
        titles = tabs,
        context = context,
        animatedIcons = animatedIcons,
        icons = icons
    )()
}

/**
 * The body of the selected tab, drawn by HomeScreenBodyContent: food ordering (0), table booking
 * (1) or event vouchers (2).
 */
@Composable
fun HomeScreenContent(
    paddingValues: PaddingValues,
    systemUiController: SystemUiController,
    context: Context,
    model: HomeScreenViewModel,
    restaurantViewModel: RestaurantViewModel,
    onRefreshProgress: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    internetAlert: MutableState<Boolean>,
    isVisible: MutableState<Boolean>,
    isVisibleSuccess: MutableState<Boolean>,
    shouldShowEventAlertDialog: MutableState<Boolean>,
    selectedBannerData: MutableState<BannerLists?>,
    navigateToTableBookingDetail: (String, String) -> Unit,
    onProfileIconClick: () -> Unit,
    onLocationClick: () -> Unit,
    categoryClicked: (String, String, String, Int) -> Unit,
    filterTableRestaurant: () -> Unit,
    viewRestaurantListing: (Boolean, Int) -> Unit,
    onMyVouchersClicked: () -> Unit,
    onLiveEventsClicked: (Int, String?) -> Unit,
    onMyPaymentsClicked: () -> Unit,
    openLogin: () -> Unit,
    selectedPage: Int,
    isLoading: MutableState<Boolean>,
    mixpanel: MixpanelManager,
    filterViewModel: FilterViewModel,
    getCartDetailsResult: Resource<GetCartDetailsResponse?>?,
    isRefreshing: MutableState<Boolean>,
    focusManager: FocusManager,
    pullRefresState: PullRefreshState,
    interactionSource: MutableInteractionSource,
    restaurantItemClicked: (String, String) -> Unit,
    totalCount: Long,
    goToCart: (Boolean) -> Unit,
    navigateToInfluenceDetail: (String) -> Unit
) {
    // Several names change on the way in, for example internetAlert becomes isErrorAlertVisible,
    // isVisible becomes noInternetDialog and isLoading becomes isFirstTimeLoading.
    // rememberUpdatedState hands the body a State whose value is refreshed each composition, so
    // long-lived lambdas reading it see the latest cart result and count. totalCount is widened to
    // Long? to match. The returned lambda is then invoked with paddingValues.
    HomeScreenBodyContent(
        systemUiController = systemUiController,
        context = context,
        viewModel = model,
        restaurantViewModel = restaurantViewModel,
        loading = onRefreshProgress,
        errorMessage = errorMessage,
        isErrorAlertVisible = internetAlert,
        noInternetDialog = isVisible,
        rewardInstructionDialog = isVisibleSuccess,
        shouldShowEventAlertDialog = shouldShowEventAlertDialog,
        selectedBannerData = selectedBannerData,
        navigateToTableBookingDetail = navigateToTableBookingDetail,
        onProfileIconClick = onProfileIconClick,
        onLocationClick = onLocationClick,
        categoryClicked = categoryClicked,
        filterTableRestaurant = filterTableRestaurant,
        viewRestaurantListing = viewRestaurantListing,
        onMyVouchersClicked = onMyVouchersClicked,
        onLiveEventsClicked = onLiveEventsClicked,
        onMyPaymentsClicked = onMyPaymentsClicked,
        openLogin = openLogin,
        bottomState = remember(selectedPage) { mutableIntStateOf(selectedPage) },
        isFirstTimeLoading = isLoading,
        mixpanelManager = mixpanel,
        filterViewModel = filterViewModel,
        getCartDetailsResponse = rememberUpdatedState(getCartDetailsResult),
        isRefreshing = isRefreshing,
        focusManager = focusManager,
        refreshState = pullRefresState,
        interactionSource = interactionSource,
        restaurantItemClicked = restaurantItemClicked,
        totalCount = rememberUpdatedState<Long?>(totalCount),
        goToCart = goToCart,
        navigateToInfluenceDetail = navigateToInfluenceDetail
    )(paddingValues)
}
